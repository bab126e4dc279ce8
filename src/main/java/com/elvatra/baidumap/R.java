package com.elvatra.baidumap;

public final class R {
	public static final class id {
		public static final int dataBinding = 0x7f0f0004;
		public static final int onAttachStateChangeListener = 0x7f0f0007;
		public static final int onDateChanged = 0x7f0f0008;
		public static final int textWatcher = 0x7f0f000c;
		public static final int view_map = 0x7f0f00da;
	}
	public static final class layout {
		public static final int activity_guide_map = 0x7f04002e;
	}
	public static final class mipmap {
		public static final int ic_dian = 0x7f030016;
		public static final int jldw_qd = 0x7f030071;
		public static final int jldw_zd = 0x7f030072;
	}
	public static final class string {
		public static final int app_name = 0x7f090053;
	}
}
