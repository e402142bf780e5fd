package statusbar;

public class BindingDataHelper extends helper.BindingDataHelper {
}
