package util;

public class BindingDataHelper extends helper.BindingDataHelper {
}
