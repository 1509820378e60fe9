/*
 * Stores News, Construction and Delay rows with save(), and unofficial news and text size in
 * AppPreferences. Each test then opens NewsActivity, sets its ViewPager and idles the main looper
 * before reading adapters, fragments and views. Tab 0 holds officialNews, tab 1 constructionList
 * and tab 2 delayList. news builds items through Gson with a yyyy-MM-dd format, so the datum
 * string parses into a Date.
 */
package app.jalnonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.GsonBuilder;
import com.talteria.srbije.R;
import com.talteria.srbije.entities.Construction;
import com.talteria.srbije.entities.Delay;
import com.talteria.srbije.entities.News;
import com.talteria.srbije.entities.Pin;
import com.talteria.srbije.mapOfSerbia.MapActivity;
import com.talteria.srbije.news.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Date;

import app.ui.AppPreferences;

/** The news screen: its three tabs, the details they open and the notification filter drawer. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreenTest {

  private static News news(int id, String day, String title) {
    // The text is always "Tekst " plus the id, which is why the first test expects "Tekst 7".
    return new GsonBuilder().setDateFormat("yyyy-MM-dd").create().fromJson(
        "{\"id\":" + id + ",\"datum\":\"" + day + "\",\"naslov\":\"" + title + "\",\"text\":\"Tekst " + id + "\"}", News.class);
  }

  private static NewsActivity open(Intent intent) {
    // setup takes the activity through create, start and resume, and the idle runs posted work so
    // lists and fragments exist before any assertion.
    NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
    idle();
    return activity;
  }

  private static NewsActivity openTab(int tab) {
    NewsActivity activity = open(new Intent());
    ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(tab, false);
    idle();
    return activity;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String title(Object newsItem) {
    // Rows of officialNews are News objects, so the adapter's items cast directly.
    return ((News) newsItem).getTitle();
  }

  @Test
  public void newsListMergesStoredAndUnofficialNewestFirstAndOpensTheIntentsId() {
    news(1, "2024-03-01", "Stara").save();
    news(2, "2024-05-01", "Nova").save();
    // Unofficial news lives only in preferences, not in the table; the list must merge both
    // sources.
    AppPreferences.saveUnofficialNews(new News[]{news(7, "2024-04-01", "Sa terena")}, RuntimeEnvironment.getApplication());
    // Checked on the detail body below: its pixel size divided by scaledDensity comes back to 23.
    AppPreferences.saveTextSize(23, RuntimeEnvironment.getApplication());

    // Id 7 belongs to the unofficial item, so the detail that opens by itself comes from
    // preferences.
    NewsActivity activity = open(new Intent().putExtra(NewsActivity.newsIdExtra, 7));

    ListView list = activity.findViewById(R.id.officialNews);
    assertEquals(3, list.getAdapter().getCount());
    // Ordered newest first: stored id 2, then unofficial 7, then stored 1.
    assertEquals("Nova", title(list.getAdapter().getItem(0)));
    assertEquals("Sa terena", title(list.getAdapter().getItem(1)));
    assertEquals("Stara", title(list.getAdapter().getItem(2)));

    // The item with the intent's id opened by itself over the hidden tab host.
    Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    assertTrue(detail instanceof NewsDetailFragment);
    assertTrue(activity.getSupportFragmentManager().findFragmentByTag("NEWS_TAB_FRAGMENT").isHidden());
    View root = detail.getView();
    assertEquals("Sa terena", ((TextView) root.findViewById(R.id.newsTitleTextView)).getText().toString());
    TextView body = root.findViewById(R.id.newsBodyTextView);
    assertEquals("Tekst 7", body.getText().toString());
    // The detail splits the date into three views: a two-digit day, a month abbreviation and the
    // year.
    assertEquals("01", ((TextView) root.findViewById(R.id.dayText)).getText().toString());
    assertEquals("apr", ((TextView) root.findViewById(R.id.monthText)).getText().toString());
    assertEquals("2024", ((TextView) root.findViewById(R.id.yearText)).getText().toString());
    // Dividing by scaledDensity turns pixels back into the stored size, within 0.01.
    assertEquals(23f, body.getTextSize() / body.getResources().getDisplayMetrics().scaledDensity, 0.01f);

    // Its row bound again shows the month in Serbian and does not open the item a second time,
    // nor does the list made again after back and another tab.
    View row = list.getAdapter().getView(1, null, list);
    // The idle would run any open request that binding the row had posted.
    idle();
    assertEquals("apr", ((TextView) row.findViewById(R.id.monthText)).getText().toString());
    // A single back-stack entry: the detail opened once, and binding the row added nothing.
    assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    activity.getSupportFragmentManager().popBackStackImmediate();
    ViewPager pager = activity.findViewById(R.id.viewpager);
    // Moving two tabs away and back makes tab 0 build its list again.
    pager.setCurrentItem(2, false);
    idle();
    pager.setCurrentItem(0, false);
    idle();
    // An empty back stack shows that the rebuilt list did not reopen the intent's item.
    assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
  }

  @Test
  public void manyItemsOfTwoDaysSortNewestFirst() {
    // The later (0) and the earlier day (1), in an order that once broke the sort.
    String days = "01111110110011111010011001111111";
    // One item per character, 32 in all.
    News[] unofficial = new News[days.length()];
    for (int i = 0; i < days.length(); i++) {
      unofficial[i] = news(i, days.charAt(i) == '0' ? "2024-06-02" : "2024-06-01", "N" + i);
      Construction c = new Construction();
      // Constructions get ids 1 to 32 and share their item's date, so the construction list holds
      // the same pattern of two days.
      c.setId(i + 1);
      c.setDate(unofficial[i].getDate());
      c.setTitle("R" + i);
      c.save();
    }
    AppPreferences.saveUnofficialNews(unofficial, RuntimeEnvironment.getApplication());
    NewsActivity activity = openTab(1);
    // All 32 unofficial items are in the news list even with tab 1 showing, because ViewPager
    // keeps the neighbouring page built.
    assertEquals(32, ((ListView) activity.findViewById(R.id.officialNews)).getAdapter().getCount());
    View row = ((ListView) activity.findViewById(R.id.constructionList)).getChildAt(0);
    // The first construction row is from the later day, and shows the day without a leading zero,
    // unlike the news detail's "01".
    assertEquals("2", ((TextView) row.findViewById(R.id.dayText)).getText().toString());
    assertEquals("jun", ((TextView) row.findViewById(R.id.monthText)).getText().toString());
  }

  @Test
  public void tappingAConstructionOpensItsDetailAndTheDetailOpensTheMapOnItsPin() {
    Construction c = new Construction();
    c.setId(4);
    c.setType(Construction.TYPE_WORKS);
    c.setDate(new Date(1717200000000L));
    c.setTitle("Radovi kod Niša");
    c.setText("Sužena traka");
    c.setTitleEn("Works near Niš");
    c.setTextEn("Lane closed");
    c.setLat(43.3209);
    c.setLng(21.8958);
    c.save();

    NewsActivity activity = openTab(1);
    ListView list = activity.findViewById(R.id.constructionList);
    list.getChildAt(0).performClick();
    idle();

    Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    assertTrue(detail instanceof ConstructionDetailFragment);
    View container = detail.getView().findViewById(R.id.newsBodyContainer);
    String shown = ((TextView) detail.getView().findViewById(R.id.newsTitleTextView)).getText().toString();
    // Either title is accepted, so this holds whichever language the test runs in.
    assertTrue(shown.equals("Radovi kod Niša") || shown.equals("Works near Niš"));
    // Tapping the body, not the title, is what starts the map.
    container.performClick();

    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(MapActivity.class.getName(), started.getComponent().getClassName());
    // The map gets the pin as Gson JSON in the PARAM-PIN extra.
    Pin pin = new GsonBuilder().create().fromJson(started.getStringExtra("PARAM-PIN"), Pin.class);
    assertEquals(43.3209, pin.getLat(), 1e-9);
    assertEquals(21.8958, pin.getLng(), 1e-9);
    assertEquals(Construction.TYPE_WORKS, pin.getType());
    // The pin's title is whichever title the detail showed.
    assertEquals(shown, pin.getTitle());
  }

  @Test
  @Config(qualifiers = "en")
  public void theEnglishConstructionListLeavesOutItemsWithoutEnglishText() {
    // A blank and a null English text are both left out, so only the first of the three items
    // remains.
    String[] textsEn = {"Lane closed", " ", null};
    for (int i = 0; i < textsEn.length; i++) {
      Construction c = new Construction();
      c.setId(i + 1);
      c.setDate(new Date(1717200000000L));
      c.setTitleEn("Works near Niš");
      c.setTextEn(textsEn[i]);
      c.save();
    }

    ListView list = openTab(1).findViewById(R.id.constructionList);
    assertEquals(1, list.getAdapter().getCount());
    assertEquals("Lane closed", ((Construction) list.getAdapter().getItem(0)).getTextEn());
  }

  @Test
  public void delaysListKeepsOnlyTheListedStationsInTheCodesOrder() {
    // Five stations, of which only three are expected in the list; of the two Belgrade spellings
    // only the upper-case one appears.
    String[] stations = {"ŠID", "NOVI SAD", "BEOGRAD", "SUBOTICA", "Beograd"};
    for (int i = 0; i < stations.length; i++) {
      Delay d = new Delay();
      d.setId(i + 1);
      d.setPayStation(stations[i]);
      // ŠID gets 0 and every other station 15; the 0 row shows news_detail_no_change instead of
      // minutes.
      d.setDelayTop(i == 0 ? 0 : 15);
      d.save();
    }

    NewsActivity activity = openTab(2);
    ListView list = activity.findViewById(R.id.delayList);
    // NOVI SAD and the mixed-case Beograd are dropped, and the rest follow the list's own order,
    // not their save order.
    assertEquals(3, list.getAdapter().getCount());
    assertEquals("BEOGRAD", ((Delay) list.getAdapter().getItem(0)).getPayStation());
    assertEquals("SUBOTICA", ((Delay) list.getAdapter().getItem(1)).getPayStation());
    assertEquals("ŠID", ((Delay) list.getAdapter().getItem(2)).getPayStation());
    assertEquals("15 min", ((TextView) list.getChildAt(0).findViewById(R.id.topDelayText)).getText().toString());
    assertEquals(activity.getString(R.string.news_detail_no_change),
        ((TextView) list.getChildAt(2).findViewById(R.id.topDelayText)).getText().toString());
  }

  @Test
  public void aFilterRowTogglesItsStoredValueAndItsCheckboxFollows() {
    NewsActivity activity = open(new Intent());
    DrawerLayout drawer = activity.findViewById(R.id.drawer_main);
    drawer.openDrawer(Gravity.END, false);
    idle();

    CheckBox works = activity.findViewById(R.id.works_checkbox);
    // With nothing stored, the works filter starts checked.
    assertTrue(works.isChecked());
    activity.findViewById(R.id.constructions_works).performClick();
    // Read with true as the default, so false here can only come from a stored value.
    assertFalse(AppPreferences.getPreferences(activity).getBoolean("constructions_works", true));
    assertFalse(works.isChecked());
    // The bans filter is unaffected by the works row.
    assertTrue(((CheckBox) activity.findViewById(R.id.bans_checkbox)).isChecked());
    activity.findViewById(R.id.constructions_works).performClick();
    // Read with false as the default, so true here proves that the second click stored it.
    assertTrue(AppPreferences.getPreferences(activity).getBoolean("constructions_works", false));
    assertTrue(works.isChecked());

    // The menu button closes the open drawer.
    activity.findViewById(R.id.menuButton).performClick();
    // The close is animated: let its time pass and step the drawer's settling by hand.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // Steps the drawer's settling once the animation time has passed, so isDrawerOpen sees the end
    // state.
    drawer.computeScroll();
    idle();
    assertFalse(drawer.isDrawerOpen(Gravity.END));
  }
}
