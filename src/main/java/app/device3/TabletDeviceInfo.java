package app.device3;

/**
 * DeviceInfo registered for device type 1 in DeviceInfoFactory.
 */
public abstract class TabletDeviceInfo extends DeviceInfo {
}
