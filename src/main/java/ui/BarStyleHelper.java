package ui;

public class BarStyleHelper extends helper.BindingDataHelper {
}
