package com.dortavo;

public final class R {
    public static final class string {
        public static final int app_name=0x7f060021;
    }
	public static final class layout{
		public static final int mydialog_layout=0x7f04001d;
	}
	public static final class id{
		public static final int	message	= 0x7f0b005a;
		public static final int	title = 0x7f0b002d;
		public static final int fl_msg_dialog = 0x7f0b005d;
		public static final int ll_sure_dialog = 0x7f0b0059;
		public static final int no = 0x7f0b005b;
		public static final int yes = 0x7f0b005c;
		public static final int msg_close = 0x7f0b0060;
		public static final int msg_message=0x7f0b005f;
		public static final int msg_title=0x7f0b005e;
	}
	public static final class drawable{
		public static final int close=0x7f020053;
		public static final int mydialog_shape=0x7f020054;
	}
	public static final class color{
		public static final int float_transparent = 0x7f0a001b;
	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f0800a3;
        public static final int AppTheme = 0x7f0800a4;
        public static final int MyDialog = 0x7f0800d0;
    }
}
