/*
 * Watch variant of DeviceInfo, which the factory builds for device type 2.
 */
package app.device3;

public class WatchDeviceInfo extends DeviceInfo {
}
