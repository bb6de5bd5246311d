/*
 * Holds 117 int constants that together take every value from 2131099680 to 2131099796 exactly
 * once, so no two names share a value. All but help_path have initializers and are constant
 * expressions, copied into using classes at compile time. help_path, the lowest value, is assigned
 * in the static block and read at run time. Names cover file actions such as copy, paste, zip and
 * extract, access and root prompts, sharing, and dialog words such as ok, yes, no and cancel.
 */
package com.telvoria.resources;

public final class StringIds {

	/**
	 * Declaration order differs from value order: about is 2131099683, while app_name 2131099681
	 * and version 2131099682 are declared far below.
	 */
	public static final int about = 2131099683;
	public static final int access_denied = 2131099693;
	/**
	 * access_denied_read_parameter is 2131099695, and access_denied_write_parameter, declared
	 * after it, is one lower at 2131099694.
	 */
	public static final int access_denied_read_parameter = 2131099695;
	public static final int access_denied_write_parameter = 2131099694;
	public static final int ok = 2131099700;
	public static final int done = 2131099702;
	public static final int search = 2131099699;
	public static final int system_path = 2131099698;
	public static final int email_size_warnsing = 2131099697;
	public static final int cant_open_dir = 2131099696;
	public static final int home = 2131099691;
	public static final int items = 2131099692;
	/**
	 * yes 2131099793 and no 2131099794 sit near the top of the range, far from ok at 2131099700.
	 */
	public static final int yes = 2131099793;
	public static final int no = 2131099794;
	public static final int opertion_canceled = 2131099792;
	public static final int change_file_access = 2131099791;
	public static final int device_isnt_rooted = 2131099790;
	public static final int device_is_rooted = 2131099789;
	public static final int gain_root_access_failed = 2131099788;
	public static final int gain_root_access = 2131099787;
	public static final int root_access = 2131099785;
	public static final int dont_root = 2131099786;
	public static final int root_options = 2131099784;
	public static final int sdcard = 2131099783;
	public static final int empty_string = 2131099782;
	public static final int fileexplorer_default_dir = 2131099781;
	public static final int wifi_sharing_default_dir_desc = 2131099780;
	public static final int wifi_sharing_default_dir = 2131099779;
	public static final int no_wifi = 2131099778;
	public static final int enterWifiAddress = 2131099777;
	public static final int contact = 2131099774;
	public static final int feedback = 2131099775;
	public static final int feedback_summary = 2131099776;
	public static final int select_show_hidden_files = 2131099771;
	public static final int select_show_protected_folder = 2131099773;
	public static final int show_hidden_files = 2131099770;
	public static final int show_protected_folders = 2131099772;
	public static final int view_options = 2131099769;
	public static final int loading = 2131099766;
	public static final int files = 2131099768;
	public static final int modified = 2131099765;
	public static final int contents = 2131099764;
	public static final int executable = 2131099763;
	public static final int writable = 2131099762;
	public static final int readable = 2131099761;
	public static final int permission = 2131099760;
	public static final int enter_folder_name = 2131099759;
	/**
	 * opertion_success 2131099757 and Opertion_failed 2131099758 differ in the case of their first
	 * letter; Java names are case-sensitive, so references must match exactly.
	 */
	public static final int opertion_success = 2131099757;
	public static final int Opertion_failed = 2131099758;
	/**
	 * From here, values mostly run downward as the declarations go on; for example, moving_files
	 * is 2131099756 and copying_files is 2131099755.
	 */
	public static final int moving_files = 2131099756;
	public static final int copying_files = 2131099755;
	public static final int choose = 2131099753;
	public static final int option = 2131099754;
	public static final int overwrite = 2131099752;
	public static final int file_exist_warning = 2131099750;
	public static final int warning = 2131099751;
	/**
	 * ask_to_delete_string_para 2131099748 and ask_to_delete_int_para 2131099749 are adjacent
	 * values.
	 */
	public static final int ask_to_delete_string_para = 2131099748;
	public static final int ask_to_delete_int_para = 2131099749;
	public static final int save = 2131099747;
	public static final int cancel = 2131099746;
	public static final int name_required = 2131099745;
	public static final int file_exist_msg = 2131099744;
	public static final int zip_file_exist_warning = 2131099743;
	public static final int compressing = 2131099742;
	public static final int fail = 2131099741;
	public static final int extracting = 2131099740;
	public static final int extract_to = 2131099739;
	public static final int extract_to_newfolder = 2131099738;
	public static final int extract_here = 2131099737;
	public static final int play = 2131099736;
	public static final int webview_error = 2131099735;
	public static final int open_file_msg = 2131099733;
	public static final int open_file = 2131099732;
	public static final int cannot_cpy_to_child = 2131099731;
	public static final int thumbnail = 2131099730;
	public static final int sort_by_field_description = 2131099729;
	public static final int list_by = 2131099728;
	public static final int view_by = 2131099727;
	public static final int folder_exist = 2131099726;
	public static final int sdcard_not_avai = 2131099725;
	public static final int property = 2131099724;
	public static final int unzip = 2131099723;
	public static final int zip = 2131099722;
	public static final int rename = 2131099721;
	public static final int newtextfile = 2131099720;
	public static final int newfolder = 2131099719;
	/**
	 * notsupported 2131099734 is declared among the 2131099718 to 2131099723 entries, out of value
	 * order.
	 */
	public static final int notsupported = 2131099734;
	public static final int folder = 2131099718;
	public static final int delete = 2131099717;
	public static final int paste = 2131099716;
	public static final int cut = 2131099715;
	public static final int copy = 2131099714;
	public static final int next = 2131099713;
	public static final int back = 2131099712;
	public static final int ascending = 2131099710;
	public static final int descending = 2131099711;
	public static final int deselectall = 2131099709;
	public static final int selectall = 2131099708;
	public static final int exit_confirm = 2131099707;
	public static final int exit = 2131099706;
	public static final int email = 2131099705;
	public static final int open_as = 2131099704;
	public static final int fileexplorer = 2131099703;
	public static final int edit = 2131099701;
	/**
	 * help_path is a blank final; the static block must assign it exactly once, and it cannot be a
	 * switch case label.
	 */
	public static final int help_path;
	public static final int app_name = 2131099681;
	public static final int version = 2131099682;
	public static final int share = 2131099684;
	public static final int wifi_share = 2131099685;
	public static final int setting = 2131099686;
	public static final int size = 2131099687;
	public static final int name = 2131099688;
	public static final int date = 2131099689;
	public static final int list = 2131099690;
	/**
	 * Manual 2131099795 and the next field hold the two highest values.
	 */
	public static final int Manual = 2131099795;
	public static final int Weibo = 2131099796;
	/**
	 * ask_to_save_changes 2131099767 falls between loading 2131099766 and files 2131099768 in
	 * value, though it is declared last.
	 */
	public static final int ask_to_save_changes = 2131099767;

	static {
		// Class initialization runs this before another class can read help_path, so readers never
		// see the default 0.
		help_path = 2131099680;
	}
}
