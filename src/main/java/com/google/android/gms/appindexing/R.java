package com.google.android.gms.appindexing;

public final class R {

  public static final class string {
    public static final int auth_google_play_services_client_facebook_display_name = 0x7f0900d0;
    public static final int auth_google_play_services_client_google_display_name = 0x7f0900d1;
    public static final int common_google_play_services_api_unavailable_text = 0x7f090028;
    public static final int common_google_play_services_enable_button = 0x7f090029;
    public static final int common_google_play_services_enable_text = 0x7f09002a;
    public static final int common_google_play_services_enable_title = 0x7f09002b;
    public static final int common_google_play_services_install_button = 0x7f09002c;
    public static final int common_google_play_services_install_text_phone = 0x7f09002d;
    public static final int common_google_play_services_install_text_tablet = 0x7f09002e;
    public static final int common_google_play_services_install_title = 0x7f09002f;
    public static final int common_google_play_services_invalid_account_text = 0x7f090030;
    public static final int common_google_play_services_invalid_account_title = 0x7f090031;
    public static final int common_google_play_services_network_error_text = 0x7f090032;
    public static final int common_google_play_services_network_error_title = 0x7f090033;
    public static final int common_google_play_services_notification_ticker = 0x7f090034;
    public static final int common_google_play_services_restricted_profile_text = 0x7f090035;
    public static final int common_google_play_services_restricted_profile_title = 0x7f090036;
    public static final int common_google_play_services_sign_in_failed_text = 0x7f090037;
    public static final int common_google_play_services_sign_in_failed_title = 0x7f090038;
    public static final int common_google_play_services_unknown_issue = 0x7f090039;
    public static final int common_google_play_services_unsupported_text = 0x7f09003a;
    public static final int common_google_play_services_unsupported_title = 0x7f09003b;
    public static final int common_google_play_services_update_button = 0x7f09003c;
    public static final int common_google_play_services_update_text = 0x7f09003d;
    public static final int common_google_play_services_update_title = 0x7f09003e;
    public static final int common_google_play_services_updating_text = 0x7f09003f;
    public static final int common_google_play_services_updating_title = 0x7f090040;
    public static final int common_google_play_services_wear_update_text = 0x7f090041;
    public static final int common_open_on_phone = 0x7f090042;
    public static final int common_signin_button_text = 0x7f090043;
    public static final int common_signin_button_text_long = 0x7f090044;
  }
  public static final class integer {
    public static final int google_play_services_version = 0x7f0d0008;
  }
  public static final class id {
    public static final int adjust_height = 0x7f100074;
    public static final int adjust_width = 0x7f100075;
    public static final int auto = 0x7f100053;
    public static final int classic = 0x7f10008e;
    public static final int dark = 0x7f100086;
    public static final int icon_only = 0x7f100083;
    public static final int light = 0x7f100087;
    public static final int none = 0x7f10003c;
    public static final int normal = 0x7f10003e;
    public static final int standard = 0x7f100084;
    public static final int test = 0x7f100616;
    public static final int wide = 0x7f100085;
    public static final int wrap_content = 0x7f100052;
  }
  public static final class drawable {
    public static final int common_full_open_on_phone = 0x7f0200e4;
    public static final int common_google_signin_btn_icon_dark = 0x7f0200e5;
    public static final int common_google_signin_btn_icon_dark_disabled = 0x7f0200e6;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0200e7;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0200e8;
    public static final int common_google_signin_btn_icon_dark_pressed = 0x7f0200e9;
    public static final int common_google_signin_btn_icon_light = 0x7f0200ea;
    public static final int common_google_signin_btn_icon_light_disabled = 0x7f0200eb;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f0200ec;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f0200ed;
    public static final int common_google_signin_btn_icon_light_pressed = 0x7f0200ee;
    public static final int common_google_signin_btn_text_dark = 0x7f0200ef;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f0200f0;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0200f1;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f0200f2;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f0200f3;
    public static final int common_google_signin_btn_text_light = 0x7f0200f4;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f0200f5;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0200f6;
    public static final int common_google_signin_btn_text_light_normal = 0x7f0200f7;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f0200f8;
    public static final int common_ic_googleplayservices = 0x7f0200f9;
    public static final int common_plus_signin_btn_icon_dark = 0x7f0200fa;
    public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f0200fb;
    public static final int common_plus_signin_btn_icon_dark_focused = 0x7f0200fc;
    public static final int common_plus_signin_btn_icon_dark_normal = 0x7f0200fd;
    public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f0200fe;
    public static final int common_plus_signin_btn_icon_light = 0x7f0200ff;
    public static final int common_plus_signin_btn_icon_light_disabled = 0x7f020100;
    public static final int common_plus_signin_btn_icon_light_focused = 0x7f020101;
    public static final int common_plus_signin_btn_icon_light_normal = 0x7f020102;
    public static final int common_plus_signin_btn_icon_light_pressed = 0x7f020103;
    public static final int common_plus_signin_btn_text_dark = 0x7f020104;
    public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020105;
    public static final int common_plus_signin_btn_text_dark_focused = 0x7f020106;
    public static final int common_plus_signin_btn_text_dark_normal = 0x7f020107;
    public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020108;
    public static final int common_plus_signin_btn_text_light = 0x7f020109;
    public static final int common_plus_signin_btn_text_light_disabled = 0x7f02010a;
    public static final int common_plus_signin_btn_text_light_focused = 0x7f02010b;
    public static final int common_plus_signin_btn_text_light_normal = 0x7f02010c;
    public static final int common_plus_signin_btn_text_light_pressed = 0x7f02010d;
  }
  public static final class color {
    public static final int common_action_bar_splitter = 0x7f0e0094;
    public static final int common_google_signin_btn_text_dark = 0x7f0e01cc;
    public static final int common_google_signin_btn_text_dark_default = 0x7f0e0095;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f0e0096;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0e0097;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f0e0098;
    public static final int common_google_signin_btn_text_light = 0x7f0e01cd;
    public static final int common_google_signin_btn_text_light_default = 0x7f0e0099;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f0e009a;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0e009b;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f0e009c;
    public static final int common_plus_signin_btn_text_dark = 0x7f0e01ce;
    public static final int common_plus_signin_btn_text_dark_default = 0x7f0e009d;
    public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0e009e;
    public static final int common_plus_signin_btn_text_dark_focused = 0x7f0e009f;
    public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0e00a0;
    public static final int common_plus_signin_btn_text_light = 0x7f0e01cf;
    public static final int common_plus_signin_btn_text_light_default = 0x7f0e00a1;
    public static final int common_plus_signin_btn_text_light_disabled = 0x7f0e00a2;
    public static final int common_plus_signin_btn_text_light_focused = 0x7f0e00a3;
    public static final int common_plus_signin_btn_text_light_pressed = 0x7f0e00a4;
  }
  public static final class attr {
    public static final int buttonSize = 0x7f010216;
    public static final int circleCrop = 0x7f0101cf;
    public static final int colorScheme = 0x7f010217;
    public static final int imageAspectRatio = 0x7f0101ce;
    public static final int imageAspectRatioAdjust = 0x7f0101cd;
    public static final int scopeUris = 0x7f010218;
  }
  public static final class styleable {
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int[] LoadingImageView = {
      0x7f0101cd, 0x7f0101ce, 0x7f0101cf
    };
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
    public static final int[] SignInButton = {
      0x7f010216, 0x7f010217, 0x7f010218
    };
  }
}
