package utils;

public class ImmersionBarUtils extends helper.BindingDataHelper {
}
