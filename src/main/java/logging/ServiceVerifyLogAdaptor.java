/*
 * Single shared LogAdaptor instance with the tag ServiceVerifyKit, which LogWrapper uses when the
 * adaptor class is present.
 */
package logging;

import com.huawei.appgallery.log.LogAdaptor;

public final class ServiceVerifyLogAdaptor extends LogAdaptor {
    public static final ServiceVerifyLogAdaptor instance = new ServiceVerifyLogAdaptor();

    public ServiceVerifyLogAdaptor() {
        super("ServiceVerifyKit", 1);
    }
}
