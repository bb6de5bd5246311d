/*
 * Robolectric tests of the main calculator screen, driven as a user would drive it. Keys are found
 * by their visible label anywhere in the window and clicked; afterwards the tests check the input
 * and result boxes, view visibility, stored preferences, dialogs, menus and the ad banner.
 * launch() stores the controller and activity fields that every helper reads, so each test must
 * call it first. Preferences are committed to the default SharedPreferences before the activity
 * reads them, and rotate passes orientation changes through the same controller.
 */
package com.telvoria.calculatorsharp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.google.android.gms.ads.AdView;
import com.telvoria.ads.AdActivity;
import com.telvoria.ads.AdEventListener;
import com.telvoria.calculator.CalculatorViewIds;

import java.lang.reflect.Field;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {
	private ActivityController<CalculatorActivity> controller;
	private CalculatorActivity activity;

	private CalculatorActivity launch() {
		// setup takes the activity through create, start and resume, so its views are shown and
		// the isShown check in find can match.
		controller = Robolectric.buildActivity(CalculatorActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	private static void setPref(String key, Object value) {
		if (value instanceof Boolean) {
			// commit writes synchronously, so the value is stored before the activity reads it.
			// Every non-Boolean value is stored as a string, the form storedPref reads back.
			PreferenceManager.getDefaultSharedPreferences(context()).edit().putBoolean(key, (Boolean) value).commit();
		} else {
			PreferenceManager.getDefaultSharedPreferences(context()).edit().putString(key, value.toString()).commit();
		}
	}

	private static String storedPref(String key) {
		// Returns null for a key that was never written.
		return PreferenceManager.getDefaultSharedPreferences(context()).getString(key, null);
	}

	private void press(String... labels) {
		for (String label : labels) {
			Button key = key(label);
			// A missing or hidden key fails with its label instead of a NullPointerException on
			// the click.
			assertNotNull("no key " + label, key);
			key.performClick();
		}
	}

	private Button key(String label) {
		return find(activity.getWindow().getDecorView(), label);
	}

	private static Button find(View view, String label) {
		// Only shown buttons match, so the same label on a keypad that is gone cannot be picked;
		// the first match in depth-first order wins.
		if (view instanceof Button && view.isShown() && ((Button) view).getText().toString().equals(label)) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button key = find(((ViewGroup) view).getChildAt(i), label);
				if (key != null) {
					return key;
				}
			}
		}
		return null;
	}

	private EditText input() {
		return (EditText) activity.findViewById(CalculatorViewIds.inputView);
	}

	private String inputText() {
		return input().getText().toString();
	}

	private String result() {
		return ((EditText) activity.findViewById(CalculatorViewIds.resultView)).getText().toString();
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	/**
	 * The banner is searched among the direct children of inputresult_view; null means none is
	 * attached, as expected in landscape.
	 */
	private AdView banner() {
		ViewGroup container = (ViewGroup) view(CalculatorViewIds.inputresult_view);
		for (int i = 0; i < container.getChildCount(); i++) {
			if (container.getChildAt(i) instanceof AdView) {
				return (AdView) container.getChildAt(i);
			}
		}
		return null;
	}

	private void rotate(String qualifier, int orientation) {
		RuntimeEnvironment.setQualifiers(qualifier);
		// Qualifiers alone change the resources; the orientation is also set on a copy of the
		// current configuration and passed to configurationChange, so the activity's callback sees
		// it.
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.orientation = orientation;
		controller.configurationChange(config);
	}

	@Test
	public void launcherOpensTheMainScreen() {
		// The manifest's launcher entry must name CalculatorActivity.
		Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		assertEquals(CalculatorActivity.class.getName(), launch.getComponent().getClassName());
		controller = Robolectric.buildActivity(CalculatorActivity.class, launch).setup();
		activity = controller.get();

		assertTrue(activity.getApplication() instanceof CalcAppCommonApplication);
		assertEquals("DEG", ((Button) view(CalculatorViewIds.calculateMode)).getText().toString());
		// Portrait defaults: DEG mode, .n for automatic decimal places, the basic keypad shown,
		// the function keypad and step list gone, and a visible banner.
		assertEquals(".n", ((Button) view(CalculatorViewIds.decimalPlacesBtn)).getText().toString());
		assertEquals(View.VISIBLE, view(CalculatorViewIds.calculate_view_detail).getVisibility());
		assertEquals(View.GONE, view(CalculatorViewIds.math_view).getVisibility());
		assertEquals(View.GONE, view(CalculatorViewIds.calculate_step_listline).getVisibility());
		assertEquals(View.VISIBLE, banner().getVisibility());
	}

	@Test
	public void keysInsertTheirTagsAtTheCursor() {
		launch();
		// f(x) toggles between the keypads. sin inserts the name with both brackets and leaves the
		// cursor inside, so 3 and 0 give sin(30).
		press("f(x)", "sin", "f(x)", "3", "0");
		assertEquals("sin(30)", inputText());
		// →| jumps to the end; mod inserts mod(,) with the cursor before the comma, 2 characters
		// from the end.
		press("→|", "f(x)", "mod");
		assertEquals("sin(30)mod(,)", inputText());
		assertEquals(inputText().length() - 2, input().getSelectionStart());
		// ∑(,,) is inserted at the cursor inside mod, and the cursor lands at 13, just after ∑(
		// because sin(30)mod( is 11 characters long.
		press("∑");
		assertEquals("sin(30)mod(∑(,,),)", inputText());
		assertEquals(13, input().getSelectionStart());

		// After C clears the input, Rand must insert a number in [0, 1).
		press("f(x)", "C", "Rand");
		double random = Double.parseDouble(inputText());
		assertTrue(random >= 0 && random < 1);
	}

	@Test
	public void insertingAFunctionOverASelectionBeforeABracketKeepsOneBracket() {
		launch();
		// The selection covers only the first character, the 2, and sin reuses the bracket that
		// follows instead of adding its own, giving sin(9).
		press("2", "()", "9");
		input().setSelection(0, 1);
		press("f(x)", "sin");
		assertEquals("sin(9)", inputText());

		// Replacing ∑ with ∏ over an existing bracket changes only the symbol.
		input().setText("∑(x,1,3)");
		input().setSelection(0, 1);
		press("∏");
		assertEquals("∏(x,1,3)", inputText());
	}

	@Test
	public void equalsShowsTheFormattedResult() {
		launch();
		press("7", "×", "6", "=");
		assertEquals("42", result());

		press("C", "2", "÷", "3", "=");
		// 2÷3 under Auto shows 37 decimal places, 36 sixes with the last digit rounded up to 7.
		assertEquals("0." + "6".repeat(36) + "7", result());
	}

	@Test
	public void autoCalculationRecalculatesEveryEditAndOffClearsTheResult() {
		launch();
		press("2", "+", "3");
		assertEquals("5", result());

		// The preference is written first, and the pause and resume cycle runs before the next key
		// is pressed.
		setPref(CalcSettings.autoCalculationKey, false);
		controller.pause().resume();
		// With auto calculation off, = still evaluates. A new key clears the result, and = then
		// evaluates 2+31 to 33.
		press("=");
		assertEquals("5", result());
		press("1");
		assertEquals("", result());
		press("=");
		assertEquals("33", result());
	}

	@Test
	public void equalsShowsTheLastErrorAndHighlightsItsSpan() {
		launch();
		// An unclosed bracket leaves the result empty while typing, because errors are shown only
		// on =.
		press("(", "1", "+", "2");
		assertEquals("", result());
		press("=");
		// The result shows the message text followed by its detail ), and a single background span
		// marks positions 0 to 4, the whole of (1+2.
		assertEquals(activity.getString(com.telvoria.calculator.ResourceIds.CalculateMissingSymbol) + " )", result());
		BackgroundColorSpan[] spans = input().getText().getSpans(0, input().length(), BackgroundColorSpan.class);
		assertEquals(1, spans.length);
		assertEquals(0, input().getText().getSpanStart(spans[0]));
		assertEquals(4, input().getText().getSpanEnd(spans[0]));
	}

	@Test
	public void operatorSymbolsAreColoured() {
		launch();
		// 12+3×4 holds two operators, so two coloured spans are expected; × is stored in the input
		// as *.
		press("1", "2", "+", "3", "×", "4");
		Editable text = input().getText();
		ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
		assertEquals(2, spans.length);
		for (ForegroundColorSpan span : spans) {
			char symbol = text.charAt(text.getSpanStart(span));
			assertTrue(symbol == '+' || symbol == '*');
		}
	}

	@Test
	public void editingKeysDeleteAndMoveTheCursor() {
		launch();
		press("1", "2", "+", "3", "4", "5");
		// Starting from 12+345 with the cursor at 6, ← moves it to 5 and Del removes the 4 before
		// it, leaving 12+35 with the cursor at 4.
		press("←", "Del");
		assertEquals("12+35", inputText());
		assertEquals(4, input().getSelectionStart());
		press("→|");
		// A long press on Del must be handled and removes the number before the cursor back to the
		// operator, turning 12+35 into 12+.
		assertTrue(key("Del").performLongClick());
		assertEquals("12+", inputText());
		// |← moves to 0 and → to 1; long presses on → and ← then jump to 3, the end of 12+, and
		// back to 0.
		press("|←", "→");
		assertEquals(1, input().getSelectionStart());
		key("→").performLongClick();
		assertEquals(3, input().getSelectionStart());
		key("←").performLongClick();
		assertEquals(0, input().getSelectionStart());
		// With a selection, Del removes only the selected characters 1 to 3 of 12+, leaving 1.
		input().setSelection(1, 3);
		press("Del");
		assertEquals("1", inputText());
		// C clears both the input and the result.
		press("C");
		assertEquals("", inputText());
		assertEquals("", result());
	}

	@Test
	public void longPressDeleteStopsAtTheOperatorBeforeTheToken() {
		launch();
		press("1", "2", "+", "3", "4", "5");
		// The expected values pin the rule for 12+345: from 6 the token starts at 3, just past the
		// +; from 3, directly after +, the result is 0; from 0 there is nothing before it, which
		// gives Integer.MIN_VALUE.
		assertEquals(3, activity.findTokenStart(6));
		assertEquals(0, activity.findTokenStart(3));
		assertEquals(Integer.MIN_VALUE, activity.findTokenStart(0));
	}

	@Test
	public void undoAndRedoRestoreEditsAndEnableTheirKeys() {
		launch();
		Button undo = (Button) view(CalculatorViewIds.rewindHistoryBtn);
		Button redo = (Button) view(CalculatorViewIds.forwardHistoryBtn);
		// Undo starts disabled. Each key is one history step, so two undos empty 12, and a key
		// pressed after an undo drops the redo branch, leaving 13 with Redo disabled.
		assertFalse(undo.isEnabled());
		press("1", "2");
		assertTrue(undo.isEnabled());
		assertFalse(redo.isEnabled());
		press("Undo");
		assertEquals("1", inputText());
		assertTrue(redo.isEnabled());
		press("Undo");
		assertEquals("", inputText());
		assertFalse(undo.isEnabled());
		press("Redo", "Redo");
		assertEquals("12", inputText());
		assertFalse(redo.isEnabled());
		press("Undo", "3");
		assertEquals("13", inputText());
		assertFalse(redo.isEnabled());
	}

	@Test
	public void angleModeToggleIsStoredLabelledAndRecalculates() {
		launch();
		// sin(90) is 1 in degrees. Toggling stores 1 for RAD and recalculates sin of 90 radians,
		// about 0.89399; toggling back stores 0.
		press("f(x)", "sin", "f(x)", "9", "0", "=");
		assertEquals("1", result());
		press("DEG");
		assertEquals("RAD", ((Button) view(CalculatorViewIds.calculateMode)).getText().toString());
		assertEquals("1", storedPref(CalcSettings.calculatorModeKey));
		assertTrue(result().startsWith("0.89399"));
		press("RAD");
		assertEquals("0", storedPref(CalcSettings.calculatorModeKey));
		assertEquals("1", result());
	}

	@Test
	public void decimalPlacesDialogStoresTheChoiceAndRecalculates() {
		launch();
		press("2", "÷", "3", "=");
		press(".n");
		// The dialog opens with position 0, Auto, checked. Picking position 3 stores 2, so
		// positions are offset from the stored values, and 2÷3 is shown as 0.67.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(0, dialog.getListView().getCheckedItemPosition());
		shadowOf(dialog).clickOnItem(3);
		assertEquals("2", storedPref(CalcSettings.decimalPlacesKey));
		assertEquals(" 2", ((Button) view(CalculatorViewIds.decimalPlacesBtn)).getText().toString());
		assertEquals("0.67", result());
		assertFalse(dialog.isShowing());

		// Reopening from the menu preselects the stored choice, position 3.
		shadowOf(activity).clickMenuItem(CalculatorViewIds.DecimalPlacesMenuitem);
		assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
	}

	@Test
	public void roundModeAndDisplayStyleDialogsStoreTheChoiceAndRecalculate() {
		// setDecimalPlaces takes a list position, so 3 selects two places as in the dialog test,
		// stored before launch.
		CalcSettings.setDecimalPlaces(3, context());
		launch();
		press("2", "÷", "3", "=");
		assertEquals("0.67", result());

		// Round mode 3 rounds down, so 0.666… becomes 0.66 instead of 0.67.
		shadowOf(activity).clickMenuItem(CalculatorViewIds.RoundModeMenuItem);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals("3", storedPref(CalcSettings.roundModeKey));
		assertEquals("0.66", result());

		// Display style 4 shows scientific notation with the same places and rounding: 6.66E-1.
		shadowOf(activity).clickMenuItem(CalculatorViewIds.DisplayStylesMenuItem);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		assertEquals("4", storedPref(CalcSettings.displayStylesKey));
		assertEquals("6.66E-1", result());
	}

	@Test
	public void copyResultPutsItOnTheClipboardAndIsHiddenWhenEmpty() {
		launch();
		// The options menu is built and prepared on a RoboMenu; with an empty result the copy item
		// is hidden.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		assertFalse(menu.findItem(CalculatorViewIds.CopyCalculateResultItem).isVisible());

		// Auto calculation fills the result, so preparing the menu again shows the item, and
		// selecting it copies 42.
		press("6", "×", "7");
		activity.onPrepareOptionsMenu(menu);
		assertTrue(menu.findItem(CalculatorViewIds.CopyCalculateResultItem).isVisible());
		activity.onOptionsItemSelected(menu.findItem(CalculatorViewIds.CopyCalculateResultItem));
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// The result view's context menu offers the same item and copies the updated 43.
		press("+", "1");
		ContextMenuBuilder contextMenu = new ContextMenuBuilder(activity);
		view(CalculatorViewIds.resultView).createContextMenu(contextMenu);
		assertTrue(contextMenu.findItem(CalculatorViewIds.CopyCalculateResultItem).isVisible());
		activity.onContextItemSelected(contextMenu.findItem(CalculatorViewIds.CopyCalculateResultItem));
		assertEquals("43", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void stepListTogglesByItsKeyAndByAFlingOnTheKeypad() {
		launch();
		// With nothing calculated, Steps leaves the list hidden.
		press("Steps");
		assertEquals(View.GONE, view(CalculatorViewIds.calculate_step_listline).getVisibility());

		// 2+3×4 yields two steps, innermost first: 【1】3*4 gives 12, then 【2】2+3*4 gives 14.
		// Showing the list hides calculate_view.
		press("2", "+", "3", "×", "4", "Steps");
		assertEquals(View.VISIBLE, view(CalculatorViewIds.calculate_step_listline).getVisibility());
		assertEquals(View.GONE, view(CalculatorViewIds.calculate_view).getVisibility());
		ListView steps = (ListView) view(CalculatorViewIds.calculate_steps_list);
		assertEquals(2, steps.getAdapter().getCount());
		View first = steps.getAdapter().getView(0, null, steps);
		assertEquals("【1】3*4", ((TextView) first.findViewById(CalculatorViewIds.calulateStepInputTextView)).getText().toString());
		assertEquals("12", ((TextView) first.findViewById(CalculatorViewIds.calulateStepResultTextView)).getText().toString());
		View second = steps.getAdapter().getView(1, null, steps);
		assertEquals("【2】2+3*4", ((TextView) second.findViewById(CalculatorViewIds.calulateStepInputTextView)).getText().toString());
		assertEquals("14", ((TextView) second.findViewById(CalculatorViewIds.calulateStepResultTextView)).getText().toString());
		press("Steps");
		assertEquals(View.VISIBLE, view(CalculatorViewIds.calculate_view).getVisibility());

		// An upward swipe that starts on key 5, from y 300 to 100 in 40 ms, also opens the step
		// list, because the keypad's gesture detector receives touches that land on keys.
		Button five = key("5");
		long down = SystemClock.uptimeMillis();
		five.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 300, 0));
		five.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 10, 200, 0));
		five.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_MOVE, 10, 100, 0));
		five.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, 10, 100, 0));
		assertEquals(View.VISIBLE, view(CalculatorViewIds.calculate_step_listline).getVisibility());
	}

	@Test
	public void portraitTogglesTheKeypadsAndDoubleTapTogglesTheOperatorRow() {
		launch();
		// In portrait f(x) swaps the basic keypad for the function keypad, and the
		// secondMathViewItem menu item swaps back.
		press("f(x)");
		assertEquals(View.GONE, view(CalculatorViewIds.calculate_view_detail).getVisibility());
		assertEquals(View.VISIBLE, view(CalculatorViewIds.math_view).getVisibility());
		shadowOf(activity).clickMenuItem(CalculatorViewIds.secondMathViewItem);
		assertEquals(View.VISIBLE, view(CalculatorViewIds.calculate_view_detail).getVisibility());
		assertEquals(View.GONE, view(CalculatorViewIds.math_view).getVisibility());

		// Two taps on the result 150 ms apart form a double tap, which hides the operator row; the
		// detector reports it on the second down, so no second up is sent.
		View resultView = view(CalculatorViewIds.resultView);
		long t = SystemClock.uptimeMillis();
		resultView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		resultView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		resultView.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(View.GONE, view(CalculatorViewIds.operatorLinear).getVisibility());
	}

	@Test
	public void rotationRebuildsTheViewsKeepingInputResultCursorAndHistory() {
		launch();
		// In landscape the input, the result and the cursor at 3 are kept, both keypads show, the
		// keypad switch button is gone and no banner is attached.
		press("1", "2", "+", "3", "←");
		rotate("+land", Configuration.ORIENTATION_LANDSCAPE);

		assertEquals("12+3", inputText());
		assertEquals("15", result());
		assertEquals(3, input().getSelectionStart());
		assertEquals(View.VISIBLE, view(CalculatorViewIds.calculate_view_detail).getVisibility());
		assertEquals(View.VISIBLE, view(CalculatorViewIds.math_view).getVisibility());
		assertEquals(View.GONE, view(CalculatorViewIds.secondMathViewBtn).getVisibility());
		assertNull(banner());

		// Undo history survives rotation, since Undo still removes the 3; back in portrait the
		// function keypad is hidden and the banner returns.
		press("Undo");
		assertEquals("12+", inputText());
		rotate("+port", Configuration.ORIENTATION_PORTRAIT);
		assertEquals("12+", inputText());
		assertEquals(View.GONE, view(CalculatorViewIds.math_view).getVisibility());
		assertNotNull(banner());
	}

	@Test
	public void bannerIsReloadedAfterAFailureAndAfterThirtyMinutesAndDestroyedWithTheActivity() throws Exception {
		launch();
		AdView first = banner();
		assertEquals(View.VISIBLE, first.getVisibility());

		// A load failure swaps in a new AdView and detaches the old one.
		new AdEventListener(activity, activity).onAdFailedToLoad(0);
		AdView second = banner();
		assertNotSame(first, second);
		assertNull(first.getParent());
		assertEquals(View.VISIBLE, second.getVisibility());

		// A resume soon after the last showing keeps the same banner.
		controller.pause().resume();
		assertTrue(second == banner());
		// lastShownTime is private in AdActivity, so reflection moves it 31 minutes into the past;
		// the next resume must then load a new banner.
		Field lastShown = AdActivity.class.getDeclaredField("lastShownTime");
		lastShown.setAccessible(true);
		lastShown.set(activity, new Date(System.currentTimeMillis() - 31L * 60L * 1000L));
		controller.pause().resume();
		assertNotSame(second, banner());

		AdView last = banner();
		// Destroying the activity detaches the last banner.
		controller.pause().stop().destroy();
		assertNull(last.getParent());
	}
}
