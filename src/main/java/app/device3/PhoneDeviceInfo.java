/*
 * Phone variant of DeviceInfo, also the factory's default and fallback.
 */
package app.device3;

public final class PhoneDeviceInfo extends DeviceInfo {
}
