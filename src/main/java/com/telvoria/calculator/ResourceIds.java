/*
 * Maps readable names to fixed integer ids for string resources, so other code can ask for a
 * label, key code or message by name instead of by number. Every member is a public static final
 * int set from a literal, so the class holds no state and needs no call order; callers only read
 * the constants. Java copies such compile-time constants into each class that reads them, so a
 * changed value here reaches a caller only after that caller is compiled again. Declaration order
 * often differs from numeric order, so no code should rely on a field's position.
 */
package com.telvoria.calculator;

/**
 * String resource ids.
 */
public final class ResourceIds {	

	/**
	 * Auto, RAD and DEG hold three neighbouring values in falling order (…977, …976, …975), the
	 * reverse of their declaration order. RoundMode (…992) falls inside the range used by the
	 * settings names declared further down, between DecimalPlaces (…991) and DecimalPlacesShort
	 * (…993).
	 */
	public final static int Auto = 2131099977;
	public final static int RAD = 2131099976;
	public final static int DEG = 2131099975;
	public final static int RoundMode = 2131099992;
	/**
	 * Numerically this value belongs between ExponentCode2 (…809) and Exponent2Code2 (…811),
	 * declared further down. Searching for this family by value therefore means looking in both
	 * places.
	 */
	public final static int Exponent2Code = 2131099810;

	/**
	 * The capital O is part of the name, and Java names are case-sensitive. The lower-case
	 * opertion_ names near the end of the class are separate fields with their own values.
	 */
	public final static int Opertion_failed = 2131099758;

	/**
	 * From here to ForwardHistoryCode, most names form families of a base name plus numbered
	 * variants with consecutive values. For example, AbsoluteCode is …804 and AbsoluteCode4 is
	 * …807. Code that reaches a variant by adding an offset to the base works only while the
	 * values stay consecutive, so reading the named constant is the dependable route.
	 */
	public final static int AbsoluteCode = 2131099804;
	public final static int AbsoluteCode2 = 2131099805;
	public final static int AbsoluteCode3 = 2131099806;
	public final static int AbsoluteCode4 = 2131099807;
	public final static int ExponentCode = 2131099808;
	public final static int ExponentCode2 = 2131099809;
	public final static int Exponent2Code2 = 2131099811;
	public final static int PercentCode = 2131099812;
	public final static int PercentCode2 = 2131099813;
	public final static int PercentThousandCode = 2131099814;
	public final static int FactorialCode = 2131099815;
	public final static int FactorialCode2 = 2131099816;
	public final static int FactorialCode3 = 2131099817;
	public final static int Factorial2Code = 2131099818;
	public final static int Factorial2Code2 = 2131099819;
	public final static int AdditionCode = 2131099820;
	public final static int AdditionCode2 = 2131099821;
	public final static int AdditionCode3 = 2131099822;
	public final static int SubtractionCode = 2131099823;
	public final static int SubtractionCode2 = 2131099824;
	public final static int SubtractionCode3 = 2131099825;
	public final static int SubtractionCode4 = 2131099826;
	public final static int MultiplicationCode = 2131099827;
	public final static int MultiplicationCode2 = 2131099828;
	public final static int MultiplicationCode3 = 2131099829;
	public final static int MultiplicationCode4 = 2131099830;
	public final static int DivisionCode = 2131099831;
	public final static int DivisionCode2 = 2131099832;
	public final static int DivisionCode3 = 2131099833;
	/**
	 * The two start variants (…834, …835) come directly before the two end variants (…836, …837).
	 * The next value, …838, belongs to PointCode, which is declared further down after ZeroCode.
	 */
	public final static int BracketsCodeStart = 2131099834;
	public final static int BracketsCodeStart2 = 2131099835;
	public final static int BracketsCodeEnd = 2131099836;
	public final static int BracketsCodeEnd2 = 2131099837;
	public final static int ClearCode = 2131099839;
	public final static int DeleteCode = 2131099840;
	public final static int ZeroCode = 2131099841;
	/**
	 * PointCode is declared after ZeroCode (…841), yet its value …838 is lower than ClearCode
	 * (…839) and DeleteCode (…840). The digit names OneCode to NineCode then rise by one each,
	 * from …842 to …850.
	 */
	public final static int PointCode = 2131099838;
	public final static int OneCode = 2131099842;
	public final static int TwoCode = 2131099843;
	public final static int ThreeCode = 2131099844;
	public final static int FourCode = 2131099845;
	public final static int FiveCode = 2131099846;
	public final static int SixCode = 2131099847;
	public final static int SevenCode = 2131099848;
	public final static int EightCode = 2131099849;
	public final static int NineCode = 2131099850;
	public final static int EqualCode = 2131099851;
	public final static int EqualCode2 = 2131099852;
	public final static int RadMode = 2131099853;
	public final static int DegMode = 2131099854;
	/**
	 * The Lg family (…858 to …860) is declared before the Log family, but the Log values (…855 to
	 * …857) come first numerically.
	 */
	public final static int LgCode = 2131099858;
	public final static int LgCode2 = 2131099859;
	public final static int LgCode3 = 2131099860;
	public final static int LogCode = 2131099855;
	public final static int LogCode2 = 2131099856;
	public final static int LogCode3 = 2131099857;
	public final static int LnCode = 2131099861;
	public final static int LnCode2 = 2131099862;
	public final static int LnCode3 = 2131099863;
	public final static int Log2Code = 2131099864;
	public final static int Log2Code2 = 2131099865;
	public final static int Log2Code3 = 2131099866;
	public final static int ExpCode = 2131099867;
	public final static int ExpCode2 = 2131099868;
	/**
	 * Each plain trigonometric name and its variant are adjacent: Sin …869/…870, Cos …871/…872,
	 * Tan …873/…874.
	 */
	public final static int SinCode = 2131099869;
	public final static int SinCode2 = 2131099870;
	/**
	 * The hyperbolic names are not paired like the plain ones above. SinhCode, CoshCode and
	 * TanhCode take …875 to …877, and their variants take …878 to …880. SinhCode2 is therefore
	 * SinhCode plus 3, not plus 1.
	 */
	public final static int SinhCode = 2131099875;
	public final static int SinhCode2 = 2131099878;
	public final static int CosCode = 2131099871;
	public final static int CosCode2 = 2131099872;
	public final static int CoshCode = 2131099876;
	public final static int CoshCode2 = 2131099879;
	public final static int TanCode = 2131099873;
	public final static int TanCode2 = 2131099874;
	public final static int TanhCode = 2131099877;
	public final static int TanhCode2 = 2131099880;
	/**
	 * From ArcsinCode to ArctanhCode3, each family of three takes three consecutive values in
	 * declaration order, running from …881 to …898.
	 */
	public final static int ArcsinCode = 2131099881;
	public final static int ArcsinCode2 = 2131099882;
	public final static int ArcsinCode3 = 2131099883;
	public final static int ArccosCode = 2131099884;
	public final static int ArccosCode2 = 2131099885;
	public final static int ArccosCode3 = 2131099886;
	public final static int ArctanCode = 2131099887;
	public final static int ArctanCode2 = 2131099888;
	public final static int ArctanCode3 = 2131099889;
	public final static int ArcsinhCode = 2131099890;
	public final static int ArcsinhCode2 = 2131099891;
	public final static int ArcsinhCode3 = 2131099892;
	public final static int ArccoshCode = 2131099893;
	public final static int ArccoshCode2 = 2131099894;
	public final static int ArccoshCode3 = 2131099895;
	public final static int ArctanhCode = 2131099896;
	public final static int ArctanhCode2 = 2131099897;
	public final static int ArctanhCode3 = 2131099898;
	public final static int PaiCode = 2131099899;
	public final static int RandCode = 2131099900;
	public final static int RandCode2 = 2131099901;
	/**
	 * RewindCode (…903) is numerically one above ForwardCode (…902), even though it is declared
	 * first.
	 */
	public final static int RewindCode = 2131099903;
	public final static int ForwardCode = 2131099902;
	public final static int HomeCode = 2131099904;
	public final static int EndCode = 2131099905;
	public final static int CommaCode = 2131099906;
	public final static int CommaCode2 = 2131099907;
	public final static int CommaCode3 = 2131099908;
	public final static int PeriodCode = 2131099909;
	public final static int PeriodCode2 = 2131099910;
	public final static int SumCode = 2131099911;
	public final static int SumCode2 = 2131099912;
	public final static int AvgCode = 2131099913;
	public final static int AvgCode2 = 2131099914;
	public final static int MinCode = 2131099915;
	public final static int MinCode2 = 2131099916;
	public final static int MaxCode = 2131099917;
	public final static int MaxCode2 = 2131099918;
	public final static int GCDCode = 2131099919;
	public final static int GCDCode2 = 2131099920;
	public final static int LCMCode = 2131099921;
	public final static int LCMCode2 = 2131099922;
	public final static int RandBetweenCode = 2131099923;
	public final static int RandBetweenCode2 = 2131099924;
	public final static int RandBetweenCode3 = 2131099925;
	public final static int ModCode = 2131099926;
	public final static int ModCode2 = 2131099927;
	public final static int FloorCode = 2131099928;
	public final static int FloorCode2 = 2131099929;
	public final static int CeilCode = 2131099930;
	public final static int CeilCode2 = 2131099931;
	public final static int RoundCode = 2131099932;
	public final static int RoundCode2 = 2131099933;
	public final static int TruncCode = 2131099934;
	public final static int TruncCode2 = 2131099935;
	public final static int DegreesCode = 2131099936;
	public final static int DegreesCode2 = 2131099937;
	public final static int DegreesCode3 = 2131099938;
	public final static int RadiansCode = 2131099939;
	public final static int RadiansCode2 = 2131099940;
	public final static int RadiansCode3 = 2131099941;
	public final static int FractionCode = 2131099942;
	public final static int FractionCode2 = 2131099943;
	public final static int SumFromToCode = 2131099944;
	public final static int SumFromToCode2 = 2131099945;
	public final static int MultiplyFromToCode = 2131099946;
	public final static int MultiplyFromToCode2 = 2131099947;
	public final static int IntegrationCode = 2131099948;
	public final static int IntegrationCode2 = 2131099949;
	/**
	 * The four base names hold …950 to …953 in the order Octal, Hex, Binary, Decimal, and their
	 * variants repeat that order from …954 to …957. So HexCode2 is HexCode plus 4, and OctalCode2
	 * is OctalCode plus 4.
	 */
	public final static int HexCode = 2131099951;
	public final static int HexCode2 = 2131099955;
	public final static int OctalCode = 2131099950;
	public final static int OctalCode2 = 2131099954;
	public final static int BinaryCode = 2131099952;
	public final static int BinaryCode2 = 2131099956;
	public final static int DecimalCode = 2131099953;
	public final static int DecimalCode2 = 2131099957;
	public final static int ACode = 2131099958;
	public final static int BCode = 2131099959;
	public final static int CCode = 2131099960;
	public final static int DCode = 2131099961;
	public final static int ECode = 2131099962;
	public final static int FCode = 2131099963;
	public final static int XCode = 2131099964;
	public final static int YCode = 2131099965;
	public final static int ZCode = 2131099966;
	public final static int CombinationCode = 2131099967;
	public final static int CombinationCode2 = 2131099968;
	public final static int CombinationCode3 = 2131099969;
	/**
	 * These three take consecutive values (…970 to …972) in declaration order, and the middle one
	 * is spelled ArrangementTypeCode2. Callers must use that exact name.
	 */
	public final static int ArrangementCode = 2131099970;
	public final static int ArrangementTypeCode2 = 2131099971;
	public final static int ArrangementCode3 = 2131099972;
	/**
	 * Unlike RewindCode and ForwardCode, the history pair rises in declaration order (…973, then
	 * …974). ForwardHistoryCode is the top of the key-code range, one below DEG (…975).
	 */
	public final static int RewindHistoryCode = 2131099973;
	public final static int ForwardHistoryCode = 2131099974;

	/**
	 * The settings names span …988 to …996, but they are declared out of numeric order.
	 * AutoCalculation and CalculatorMode (…988, …989) are listed after the labels they precede
	 * numerically, and RoundModeShort (…994) comes after DisplayStylesShort (…995).
	 */
	public final static int DisplayStyles = 2131099990;
	public final static int DecimalPlaces = 2131099991;
	public final static int DecimalPlacesShort = 2131099993;
	public final static int DisplayStylesShort = 2131099995;
	public final static int RoundModeShort = 2131099994;
	public final static int CopyCalculateResult = 2131099996;
	public final static int AutoCalculation = 2131099988;
	public final static int CalculatorMode = 2131099989;
	/**
	 * From here to CalculateSecondParameterOnlyIn, each line is exactly one above the previous
	 * one. For example, CalculateNumberOverflow is 22 lines below CalculateSyntaxError, so …997
	 * plus 22 gives 2131100019. The last entry, 2131100034, is the largest value in the class.
	 */
	public final static int CalculateSyntaxError = 2131099997;
	public final static int CalculateNotAValidNumber = 2131099998;
	public final static int CalculateOperatorTooMuch = 2131099999;
	public final static int CalculateBracketsError = 2131100000;
	public final static int CalculateMissingLeftBrackets = 2131100001;
	public final static int CalculateUnRecognizedComma = 2131100002;
	public final static int CalculateUnRecognizedFunctionName = 2131100003;
	public final static int CalculateAbsoluteSignError = 2131100004;
	/**
	 * The spelling of this name is part of the identifier and must be written exactly as it stands
	 * wherever it is used.
	 */
	public final static int CalculateLessThan0BeNigativeOdd = 2131100005;
	public final static int CalculateFunctionDomainError = 2131100006;
	public final static int CalculateNumberTooLarge = 2131100007;
	public final static int CalculateTooManyVarious = 2131100008;
	public final static int CalculateMissingVarious = 2131100009;
	public final static int CalculateMissingParametersInBrackets = 2131100010;
	public final static int CalculateDivideZeroError = 2131100011;
	public final static int CalculateMustBeGreaterThan0 = 2131100012;
	public final static int CalculateMustBeInteger = 2131100013;
	public final static int CalculateCanNotLessThan0 = 2131100014;
	public final static int CalculateFirstCanNotLessThanSecond = 2131100015;
	public final static int CalculateSecondMustBeLessthanFirst = 2131100016;
	public final static int CalculateSecondMustBeGreaterThanFirst = 2131100017;
	public final static int CalculateWrongNumberParameters = 2131100018;
	public final static int CalculateNumberOverflow = 2131100019;
	public final static int CalculateMinusTooMuch = 2131100020;
	public final static int CalculateFactorialTooMuch = 2131100021;
	public final static int CalculatePowMissingParameters = 2131100022;
	public final static int CalculateOperatorPosstionIsError = 2131100023;
	public final static int CalculateMissingOperators = 2131100024;
	public final static int CalculateNotAValidBinaryOrOctal = 2131100025;
	public final static int CalculateNotAValidHex = 2131100026;
	public final static int CalculateOperatorMissingParameters = 2131100027;
	public final static int CalculateMissingSymbol = 2131100028;
	public final static int CalculateVariableMissingValue = 2131100029;
	public final static int CalculateMixedOperationError = 2131100030;
	public final static int CalculateNotSupportComplexOperation = 2131100031;
	public final static int CalculateBadParameterFormat = 2131100032;
	public final static int CalculateFirstParameterMustBe = 2131100033;
	public final static int CalculateSecondParameterOnlyIn = 2131100034;

	/**
	 * SECONDND (…987) sits one below AutoCalculation (…988). Currency is declared before Decimal
	 * but holds …979, one above Decimal's …978; Percent, Scientific and SpellOut then continue at
	 * …980 to …982.
	 */
	public final static int SECONDND = 2131099987;
	public final static int Currency = 2131099979;
	public final static int Decimal = 2131099978;
	public final static int Percent = 2131099980;
	public final static int Scientific = 2131099981;
	public final static int SpellOut = 2131099982;
	/**
	 * The four rounding names take consecutive values, …983 to …986, in declaration order.
	 */
	public final static int Round = 2131099983;
	public final static int RoundUp = 2131099984;
	public final static int RoundDown = 2131099985;
	public final static int RoundBankers = 2131099986;
	/**
	 * Although it is declared with the display names, cancel (…746) belongs numerically to the
	 * lower-case range declared at the end of the class.
	 */
	public final static int cancel = 2131099746;

	/**
	 * These seven take consecutive values from …797 to …803, ending one below AbsoluteCode (…804).
	 * SQURE_ROOT3_N is last at …803, so it is not adjacent to SQURE_ROOT3 (…799).
	 */
	public final static int SQURE_ROOT2 = 2131099797;
	public final static int SQURE_ROOT2_2 = 2131099798;
	public final static int SQURE_ROOT3 = 2131099799;
	public final static int SQURE_ROOT3_2 = 2131099800;
	public final static int SQURE_ROOT4 = 2131099801;
	public final static int SQURE_ROOT4_2 = 2131099802;
	public final static int SQURE_ROOT3_N = 2131099803;

	/**
	 * Manual (…795) and Weibo (…796) fill the gap between the end of the lower-case range and
	 * SQURE_ROOT2 (…797).
	 */
	public final static int Manual = 2131099795;
	public final static int Weibo = 2131099796;

	/**
	 * The lower-case names from here on are declared in character-code order. Capital letters sort
	 * before the underscore, and the underscore sorts before lower-case letters, which is why
	 * enterWifiAddress precedes enter_folder_name. Their values are scattered across …680 to …794,
	 * so neighbours in the list are rarely neighbours in value. about (…683) comes first, yet
	 * app_name (…681) and help_path (…680) are lower; …680 is the smallest value in the class.
	 */
	public final static int about = 2131099683;
	public final static int access_denied = 2131099693;
	public final static int access_denied_read_parameter = 2131099695;
	public final static int access_denied_write_parameter = 2131099694;
	public final static int app_name = 2131099681;
	public final static int ascending = 2131099710;
	public final static int ask_to_delete_int_para = 2131099749;
	public final static int ask_to_delete_string_para = 2131099748;
	public final static int ask_to_save_changes = 2131099767;
	public final static int back = 2131099712;
	public final static int cannot_cpy_to_child = 2131099731;
	public final static int cant_open_dir = 2131099696;
	public final static int change_file_access = 2131099791;
	public final static int choose = 2131099753;
	public final static int compressing = 2131099742;
	public final static int contact = 2131099774;
	public final static int contents = 2131099764;
	public final static int copy = 2131099714;
	public final static int copying_files = 2131099755;
	public final static int cut = 2131099715;
	public final static int date = 2131099689;
	public final static int delete = 2131099717;
	public final static int descending = 2131099711;
	public final static int deselectall = 2131099709;
	public final static int device_is_rooted = 2131099789;
	public final static int device_isnt_rooted = 2131099790;
	public final static int done = 2131099702;
	public final static int dont_root = 2131099786;
	public final static int edit = 2131099701;
	public final static int email = 2131099705;
	public final static int email_size_warnsing = 2131099697;
	public final static int empty_string = 2131099782;
	public final static int enterWifiAddress = 2131099777;
	public final static int enter_folder_name = 2131099759;
	public final static int executable = 2131099763;
	public final static int exit = 2131099706;
	public final static int exit_confirm = 2131099707;
	public final static int extract_here = 2131099737;
	public final static int extract_to = 2131099739;
	public final static int extract_to_newfolder = 2131099738;
	public final static int extracting = 2131099740;
	public final static int fail = 2131099741;
	public final static int feedback = 2131099775;
	public final static int feedback_summary = 2131099776;
	public final static int file_exist_msg = 2131099744;
	public final static int file_exist_warning = 2131099750;
	/**
	 * fileexplorer comes after file_exist_warning because the underscore sorts before the letter
	 * e.
	 */
	public final static int fileexplorer = 2131099703;
	public final static int fileexplorer_default_dir = 2131099781;
	public final static int files = 2131099768;
	public final static int folder = 2131099718;
	public final static int folder_exist = 2131099726;
	public final static int gain_root_access = 2131099787;
	public final static int gain_root_access_failed = 2131099788;
	public final static int help_path = 2131099680;
	public final static int home = 2131099691;
	public final static int items = 2131099692;
	public final static int list = 2131099690;
	public final static int list_by = 2131099728;
	public final static int loading = 2131099766;
	public final static int modified = 2131099765;
	public final static int moving_files = 2131099756;
	public final static int name = 2131099688;
	public final static int name_required = 2131099745;
	public final static int newfolder = 2131099719;
	public final static int newtextfile = 2131099720;
	public final static int next = 2131099713;
	public final static int no = 2131099794;
	public final static int no_wifi = 2131099778;
	public final static int notsupported = 2131099734;
	public final static int ok = 2131099700;
	public final static int open_as = 2131099704;
	public final static int open_file = 2131099732;
	public final static int open_file_msg = 2131099733;
	/**
	 * opertion_canceled (…792) and opertion_success (…757) are lower-case and distinct from
	 * Opertion_failed (…758). Because Java names are case-sensitive, choosing the wrong
	 * capitalisation selects a different field or fails to compile.
	 */
	public final static int opertion_canceled = 2131099792;
	public final static int opertion_success = 2131099757;
	public final static int option = 2131099754;
	public final static int overwrite = 2131099752;
	public final static int paste = 2131099716;
	public final static int permission = 2131099760;
	public final static int play = 2131099736;
	public final static int property = 2131099724;
	public final static int readable = 2131099761;
	public final static int rename = 2131099721;
	public final static int root_access = 2131099785;
	public final static int root_options = 2131099784;
	public final static int save = 2131099747;
	public final static int sdcard = 2131099783;
	public final static int sdcard_not_avai = 2131099725;
	public final static int search = 2131099699;
	public final static int select_show_hidden_files = 2131099771;
	public final static int select_show_protected_folder = 2131099773;
	/**
	 * selectall follows select_show_protected_folder for the same reason: the underscore sorts
	 * before a.
	 */
	public final static int selectall = 2131099708;
	public final static int setting = 2131099686;
	public final static int share = 2131099684;
	public final static int show_hidden_files = 2131099770;
	public final static int show_protected_folders = 2131099772;
	public final static int size = 2131099687;
	public final static int sort_by_field_description = 2131099729;
	public final static int system_path = 2131099698;
	public final static int thumbnail = 2131099730;
	public final static int unzip = 2131099723;
	public final static int version = 2131099682;
	public final static int view_by = 2131099727;
	public final static int view_options = 2131099769;
	public final static int warning = 2131099751;
	public final static int webview_error = 2131099735;
	/**
	 * wifi_share precedes wifi_sharing_default_dir because at their first difference e sorts
	 * before i.
	 */
	public final static int wifi_share = 2131099685;
	public final static int wifi_sharing_default_dir = 2131099779;
	public final static int wifi_sharing_default_dir_desc = 2131099780;
	public final static int writable = 2131099762;
	public final static int yes = 2131099793;
	public final static int zip = 2131099722;
	public final static int zip_file_exist_warning = 2131099743;
}
