/*
 * Each test starts a loopback HttpServer with answer and points roaddata.base at it. It then
 * starts a send and runs the main looper with waitFor until a saved token or a PUS log line shows
 * the send has finished. posts is filled on the server's thread, hence the synchronized list. stop
 * shuts the server and clears the property after every test, so no test sees another's endpoint.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.talteria.srbije.pushNotifications.MessageReceiveService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ui.AppPreferences;

/**
 * A new token from the messaging service goes through TokenSender and SendTokenTask to the
 * send-token endpoint, pointed at 127.0.0.1 with roaddata.base.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenSenderTest {
  private HttpServer server;
  /**
   * Every decoded form body the endpoint received, in arrival order; tests count it to prove how
   * many requests were made.
   */
  private final List<String> posts = Collections.synchronizedList(new ArrayList<String>());
  private final Context context = RuntimeEnvironment.getApplication();

  @After
  public void stop() {
    server.stop(0);
    System.clearProperty("roaddata.base");
  }

  /** A send-token endpoint that records each form body and answers the given status. */
  private void answer(final String status) throws Exception {
    // Port 0 takes any free port on the loopback address; the real port is read back below.
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/send-token", exchange -> {
      InputStream in = exchange.getRequestBody();
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      // Reads the body one byte at a time until read returns -1.
      for (int b; (b = in.read()) >= 0; ) body.write(b);
      // Decoded so assertions can look for plain pairs such as token=tok-123.
      posts.add(URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
      byte[] bytes = ("{\"status\":\"" + status + "\"}").getBytes(StandardCharsets.UTF_8);
      // The HTTP status is always 200, so only the JSON status field tells ok from error.
      exchange.sendResponseHeaders(200, bytes.length);
      exchange.getResponseBody().write(bytes);
      exchange.close();
    });
    server.start();
    // Ends with a slash so the app can append the send-token path directly to the base.
    System.setProperty("roaddata.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
  }

  /** Runs the main looper until done holds (or 10 s have passed). */
  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    // At most 200 rounds of 50 ms, so about 10 s. It does not fail on a timeout; the assertions
    // that follow do.
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      // Runs any callbacks posted to the main looper, where the send result is handled.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }

  private boolean saved() {
    return AppPreferences.getFirebaseToken(context) != null;
  }

  @Test
  public void aNewTokenIsPostedOnceWithItsFieldsSavedAfterOkAndNotResent() throws Exception {
    answer("ok");
    Robolectric.setupService(MessageReceiveService.class).onNewToken("tok-123");
    // A saved token is the sign that the ok answer has been handled.
    waitFor(this::saved);

    assertEquals(1, posts.size());
    String form = posts.get(0);
    // The form must hold every pair, whatever their order.
    for (String field : new String[]{"action=put", "user_id=0", "module=push", "resource=register", "token=tok-123", "platform=android"}) {
      assertTrue(form, form.contains(field));
    }
    assertEquals("tok-123", AppPreferences.getFirebaseToken(context));

    // The same token a second time must not make a new request once it is saved.
    TokenSender.sendToken("tok-123", context);
    // Gives any background request time to reach the server before the count is checked, and the
    // idle runs any posted result.
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, posts.size());
  }

  @Test
  public void anErrorAnswerLeavesTheTokenUnsaved() throws Exception {
    answer("error");
    TokenSender.sendToken("tok-9", context);
    // SendTokenCallback logs the error answer once it has handled it.
    waitFor(() -> ShadowLog.getLogsForTag("PUS").stream().anyMatch(l -> l.msg.startsWith("sendToken error")));
    // Exactly one request reached the server, so the token stays unsaved because of the error
    // answer, not because nothing was sent.
    assertEquals(1, posts.size());
    assertNull(AppPreferences.getFirebaseToken(context));
  }

  @Test
  public void anUnreachableServerLeavesTheTokenUnsaved() throws Exception {
    answer("ok");
    // Stopping the server closes the port while roaddata.base still points at it, so the request
    // cannot connect.
    server.stop(0);
    TokenSender.sendToken("tok-7", context);
    waitFor(() -> ShadowLog.getLogsForTag("PUS").stream().anyMatch(l -> l.msg.startsWith("sendToken error")));
    assertNull(AppPreferences.getFirebaseToken(context));
  }
}
