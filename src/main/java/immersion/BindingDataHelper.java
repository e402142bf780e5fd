package immersion;

public class BindingDataHelper extends helper.BindingDataHelper {
}
