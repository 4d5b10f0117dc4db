package cn.zenbedex.android.common;

public class Placeholder {
}
