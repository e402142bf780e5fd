package android.support.v4.media;

public final class ufeafufeb5u62aufedd_2 {
    private ufeafufeb5u62aufedd_2() {
    }

    public static String ﻝبـق(StringBuilder builder, int number, String end) {
        return builder.append(number).append(end).toString();
    }
}
