/*
 * Tablet variant of DeviceInfo, which the factory builds for device type 1.
 */
package app.device3;

public class TabletDeviceInfo extends DeviceInfo {
}
