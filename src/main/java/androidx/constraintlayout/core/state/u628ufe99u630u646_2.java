package androidx.constraintlayout.core.state;

public final class u628ufe99u630u646_2 {
    public static final u628ufe99u630u646_2 ﺯكعض = new u628ufe99u630u646_2();
}
