package androidx.appcompat.view;

public final class ufeddu628u640u642_2 {
    public static String ﺯﺵتﻝ(String start, String end) {
        return start + end;
    }
}
