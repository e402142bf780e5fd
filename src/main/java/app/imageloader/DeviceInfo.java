package app.imageloader;

public class DeviceInfo {
}
