package com.android.volley;

public final class R {

    public static final class string {
        public static final int auth_failed=0x7f060022;
        public static final int generic_error=0x7f060023;
        public static final int generic_server_down=0x7f060024;
        public static final int generic_server_timeout=0x7f060025;
        public static final int no_internet=0x7f060026;
        public static final int no_network_connection=0x7f060027;
        public static final int parsing_failed=0x7f060028;
    }
    public static final class color{
        public static final int photo_crop_dim_color=0x7f0a002e;
        public static final int photo_crop_highlight_color=0x7f0a002f;
        public static final int solid_black=0x7f0a003e;
    }
    public static final class dimen{
        public static final int photo_crop_stroke_width=0x7f070064;
        public static final int photo_crop_width=0x7f070065;
        public static final int photo_preview_size=0x7f070066;
    }
}
