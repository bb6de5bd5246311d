/*
 * Holds 130 int constants that together take every value from 2131230740 to 2131230869 exactly
 * once, so no two names share a value. Fields with initializers are constant expressions that Java
 * copies into using classes at compile time, so changing one means recompiling those classes. The
 * 25 fields assigned in the static block are read at run time and cannot be switch case labels.
 * Names group digit and operator buttons, function buttons, linearLayout entries, step-list and
 * detail entries, and entries ending in Item or Menuitem.
 */
package com.telvoria.calculator;

public final class CalculatorViewIds {

	/**
	 * A blank final, like every field here without an initializer; its value comes from the static
	 * block.
	 */
	public static final int calculate_steps_list;
	public static final int calulateStepInputTextView;
	public static final int calulateStepResultTextView;
	public static final int calcDetailMainView = 2131230746;
	public static final int math_view;
	public static final int calculateviewdetail_top1 = 2131230747;
	public static final int calculateviewdetail_top2 = 2131230748;
	/**
	 * Digit values do not follow digit order: button1 to button3 are 2131230759 to 2131230761,
	 * button4 to button6 are 2131230754 to 2131230756, button0 is 2131230764 and button7 is
	 * 2131230740, so no digit's value can be computed from another's.
	 */
	public static final int button0 = 2131230764;
	public static final int button1 = 2131230759;
	public static final int button2 = 2131230760;
	public static final int button3 = 2131230761;
	public static final int button4 = 2131230754;
	public static final int button5 = 2131230755;
	public static final int button6 = 2131230756;
	public static final int button7 = 2131230740;
	public static final int button8 = 2131230750;
	public static final int button9 = 2131230751;
	/**
	 * Operator values sit among the digits; for example, buttonDivide 2131230752 comes right after
	 * button9 2131230751, and buttonPlus 2131230767 comes after buttonEqual 2131230766.
	 */
	public static final int buttonDivide = 2131230752;
	public static final int buttonEqual = 2131230766;
	public static final int buttonMinus = 2131230762;
	public static final int buttonMultiply = 2131230757;
	public static final int buttonPlus = 2131230767;
	public static final int buttonPoint = 2131230765;
	public static final int ExpCodeBtn2 = 2131230814;
	public static final int button_tan = 2131230862;
	public static final int button_tan2 = 2131230863;
	/**
	 * These three equal the same-named fields in com.telvoria.resources.ViewIds, where helpWebView
	 * is set in a static block rather than by an initializer.
	 */
	public static final int progressBar1 = 2131230772;
	public static final int textView_cpy_file = 2131230771;
	public static final int helpWebView = 2131230773;
	public static final int CeilCodeBtn = 2131230835;
	public static final int FCodeBtn = 2131230855;
	public static final int GCDCodeBtn = 2131230828;
	
	
	public static final int FactorialCodeBtn=2131230786;   

	public static final int FractionCodeBtn=2131230788;
	/**
	 * SQURE_ROOT3_NBtn (2131230789) is one below SQURE_ROOT3Btn (2131230790) though declared after
	 * it, one of many places where declaration order differs from value order.
	 */
	public static final int SQURE_ROOT3Btn = 2131230790;
	public static final int SQURE_ROOT3_NBtn = 2131230789;
	public static final int SQURE_ROOT4Btn = 2131230816;
	public static final int LnCodeBtn=2131230793;
	public static final int LogCodeBtn=2131230795;
	public static final int PaiCodeBtn =2131230796;
	public static final int CosCodeBtn=2131230800;
	public static final int ArcSinCodeBtn=2131230802;
	public static final int ArcCosCodeBtn=2131230804;
	public static final int ArcTanCodeBtn=2131230805;
	public static final int SinhCodeBtn=2131230806;
	public static final int CoshCodeBtn=2131230807;
	public static final int tanhCode=2131230808;  
	public static final int ArccoshCodeBtn=2131230811;   
	public static final int ArcsinhCodeBtn=2131230810; 
	public static final int ArctanhCodeBtn=2131230812;
	public static final int Log2CodeBtn=2131230817;
	public static final int ArrangementCodeBtn =2131230820;
	public static final int PercentThousandCodeBtn=2131230818;
	public static final int RandCodeBtn   =2131230813;
	public static final int RandBetweenCodeBtn = 2131230819;
	public static final int DegreesCodeBtn  =2131230836;
	public static final int RadiansCodeBtn = 2131230837;
	public static final int DivisionCodeBtn = 2131230792;
	public static final int DecimalCodeBtn=2131230848;
	public static final int HexCodeBtn = 2131230844;
	public static final int TanCodeBtn = 2131230801;
	public static final int SinCodeBtn = 2131230799;
	public static final int CCodeType = 2131230852;
	public static final int DCodeBtn=2131230853;
	public static final int AcodeType=2131230849;
	public static final int FloorCodeBtn=2131230834;
	public static final int AbsoluteCodeTag=2131230787;
	public static final int IntegrationCode = 2131230843;
	public static final int EndCodeBtn =2131230858;
	public static final int HomeCodeBtn = 2131230857;
	public static final int BCodeBtn =2131230850;
	public static final int LgCodeBtn  = 2131230794;
	public static final int EDigitalBtn =2131230798;
	public static final int ycodeBtn =   2131230838;
	public static final int SQURE_ROOT2Btn = 2131230861;
	public static final int ZCodeBtn=2131230840;
	public static final int MultiplyFromToCodeBtn = 2131230842;
	public static final int SumFromToCodeBtn = 2131230841;
	public static final int ECodeBtn = 2131230854;
	public static final int octalCodeBtn=2131230846;
	public static final int BinaryCodeBtn=2131230847;
	public static final int linearLayout1 = 2131230859;
	public static final int linearLayout11 = 2131230791;
	public static final int linearLayout132 = 2131230785;
	/**
	 * linearLayout1323, linearLayout13232 to linearLayout13239, and linearLayout13240 further down
	 * rise by six each, from 2131230797 to 2131230851.
	 */
	public static final int linearLayout1323 = 2131230797;
	public static final int linearLayout13232 = 2131230803;
	public static final int linearLayout13233 = 2131230809;
	public static final int linearLayout13234 = 2131230815;
	public static final int linearLayout13235 = 2131230821;
	public static final int linearLayout13236 = 2131230827;
	public static final int linearLayout13237 = 2131230833;
	public static final int linearLayout13238 = 2131230839;
	public static final int linearLayout13239 = 2131230845;
	public static final int linearLayout2 = 2131230749;
	public static final int linearLayout3 = 2131230753;
	public static final int linearLayout4 = 2131230758;
	public static final int linearLayout8 = 2131230763;
	public static final int math_top = 2131230856;

	
	/**
	 * forwardBtn through open_calc_settings have no initializer and get their values in the static
	 * block.
	 */
	public static final int forwardBtn;
	public static final int rewindBtn;
	public static final int delOneCharBtn;
	
	public static final int forwardHistoryBtn;
	public static final int rewindHistoryBtn;
	public static final int secondMathViewBtn;
	public static final int secondMathViewItem;
	public static final int decimalPlacesBtn;
	public static final int CopyCalculateResultItem;
	public static final int DecimalPlacesMenuitem;
	public static final int DisplayStylesMenuItem;
	public static final int RoundModeMenuItem;
	public static final int open_calc_settings;
	/**
	 * Unlike its neighbours, Exponent2Code2Btn has an initializer and is a constant expression.
	 */
	public static final int Exponent2Code2Btn = 2131230860;

	public static final int calculate_view;
	public static final int calculateMode;
	public static final int calculate_view_detail;
	public static final int RoundCodeBtn = 2131230832;
	/**
	 * SumCodeBtn 2131230823 and SumFromToCodeBtn 2131230841 are distinct values, as are
	 * RoundCodeBtn and RoundModeMenuItem.
	 */
	public static final int SumCodeBtn = 2131230823;
	public static final int CombinationCodeType = 2131230822;
	public static final int LCMCodeBtn=2131230829;
	public static final int MaxCodeBtn=2131230825;
	public static final int MinCodeBtn=2131230826;
	public static final int AvgCodeBtn=2131230824;
	public static final int ModCodeBtn=2131230830;
	public static final int TruncCodeBtn=2131230831;
	public static final int inputresult_view;
	
	
	public static final int calculate_step_listline;
	public static final int inputView;
	public static final int linearLayout13240 = 2131230851;
	public static final int operatorLinear;
	public static final int resultView;

	static {
		// The Item and Menuitem entries, together with open_calc_settings, hold the top six
		// values, 2131230864 to 2131230869.
		CopyCalculateResultItem = 2131230868;
		DecimalPlacesMenuitem = 2131230864;
		DisplayStylesMenuItem = 2131230865;
		RoundModeMenuItem = 2131230866;
		calculateMode = 2131230781;
		calculate_step_listline = 2131230784;
		calculate_steps_list = 2131230741;
		calculate_view = 2131230783;
		calculate_view_detail = 2131230744;
		calulateStepInputTextView = 2131230742;
		calulateStepResultTextView = 2131230743;
		decimalPlacesBtn = 2131230777;
		delOneCharBtn = 2131230770;
		forwardBtn = 2131230769;
		forwardHistoryBtn = 2131230779;
		inputView = 2131230774;
		inputresult_view = 2131230782;
		// Static-block values such as math_view 2131230745 interleave with initialized ones such
		// as calcDetailMainView 2131230746, so both groups share one range.
		math_view = 2131230745;
		open_calc_settings = 2131230869;
		operatorLinear = 2131230776;
		resultView = 2131230775;
		rewindBtn = 2131230768;
		rewindHistoryBtn = 2131230778;
		secondMathViewBtn = 2131230780;
		secondMathViewItem = 2131230867;
	}
}
