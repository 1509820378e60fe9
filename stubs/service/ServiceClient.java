package service;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for Play services' GmsClient: holds the service interface, made by the subclass on
 * first use instead of bound over IPC.
 */
public abstract class ServiceClient<T> implements Api.Client {
    private T service;

    protected abstract T createService();

    public final synchronized T getService() {
        if (service == null) {
            service = createService();
        }
        return service;
    }
}
