package statusbar;

public class StatusBarHelper extends helper.BindingDataHelper {
}
