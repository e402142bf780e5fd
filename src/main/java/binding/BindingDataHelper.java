package binding;

public class BindingDataHelper extends helper.BindingDataHelper {
}
