/*
 * Runs the calculator screen. Keypad buttons insert their tag text into the input box through
 * insertAndMoveCursor, and the UndoManager watches that box and calls onChanged after each edit.
 * onChanged refreshes the undo and redo buttons and re-highlights operator symbols. It then either
 * evaluates through calculate(), when the auto calculation setting is on, or clears the result.
 * calculate builds an ExpressionParser with the current angle mode and shows a formatted value,
 * the root's text or, only after equals or recalculate set equalPressed, the last error with its
 * span highlighted. initViews rebuilds the layout on create and on orientation change, carrying
 * input, result and selection over after the first launch, while the undo manager and step adapter
 * live across rebuilds.
 */
package com.telvoria.calculatorsharp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telvoria.ads.ActivityLauncher;
import com.telvoria.ads.AdActivity;
import com.telvoria.calc.AngleMode;
import com.telvoria.calc.CalcMessage;
import com.telvoria.calc.ExpressionParser;
import com.telvoria.calc.Symbols;
import com.telvoria.calculator.ArrayIds;
import com.telvoria.calculator.CalculatorLayoutIds;
import com.telvoria.calculator.CalculatorViewIds;
import com.telvoria.calculator.CalculatorXmlIds;
import com.telvoria.calculator.ResourceIds;
import com.telvoria.math.NumberUtils;
import com.telvoria.math.StringUtils;
import com.telvoria.system.ClipboardUtils;
import com.telvoria.undo.UndoListener;
import com.telvoria.undo.UndoManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalculatorActivity extends AdActivity implements UndoListener
{
	/**
	 * Shows DEG or RAD for calculateMode; the text is set by updateModeButtonText.
	 */
	private Button						calculateModeButton;
	/**
	 * Created in onCreate before initViews, because initViews hands it to every Button under
	 * calculateViewLayout.
	 */
	private View.OnTouchListener		touchListener;
	/**
	 * Created in onCreate with a DoubleTapListener; has package access.
	 */
	GestureDetector						resultGestureDetector;
	GestureDetector						keypadGestureDetector;
	/**
	 * The expression being edited; initViews replaces it with the view from the freshly inflated
	 * layout on each call.
	 */
	EditText							inputEditText;
	private EditText					resultEditText;
	/**
	 * Created by the first initViews and only re-attached to the new input box on later calls, so
	 * undo history survives an orientation rebuild.
	 */
	private UndoManager					historyController	= null;

	private Button						forwardHistoryButton;
	private Button						rewindHistoryButton;
	private Button						forwardButton;
	private Button						rewindButton;

	/**
	 * Gets the shared stepsAdapter again after every layout rebuild.
	 */
	private ListView					stepsListView;
	/**
	 * Created once with an empty list and reused across rebuilds; refreshSteps fills it from the
	 * parser.
	 */
	private StepListAdapter				stepsAdapter;

	/**
	 * toggleStepList keeps either this layout or calculateViewLayout visible, never both.
	 */
	private LinearLayout				stepListLayout;
	private LinearLayout				calculateViewLayout;

	/**
	 * Replaced by the saved setting in onCreate before initViews reads it for the button label.
	 */
	private AngleMode					calculateMode		= AngleMode.CalculatorDegMode;
	/**
	 * Set by equals and recalculate, and reset by every edit in onChanged; calculate shows error
	 * text only while it is true.
	 */
	private boolean						equalPressed		= false;
	/**
	 * Read from settings on every onResume, so a change made on the preferences screen applies
	 * when the user comes back.
	 */
	private boolean						autoCalculation		= false;
	/**
	 * Stays true until the first initViews finishes; later calls copy the old views' text and
	 * selection into the new ones.
	 */
	private boolean						firstLaunch			= true;
	private Button						decimalPlacesButton;
	private Button						delOneCharButton;
	/**
	 * The parser from the latest non-empty calculation; null until then, and kept unchanged when
	 * the input becomes empty.
	 */
	private ExpressionParser			calculation			= null;
	/**
	 * Holds the input and result boxes and also serves as the ad container.
	 */
	LinearLayout						inputResultLayout	= null;
	private Button						secondMathViewButton;
	/**
	 * In portrait, showMathView shows only one of this layout and mathViewLayout at a time.
	 */
	private LinearLayout				calculateDetailLayout;
	private LinearLayout				mathViewLayout;


	/**
	 * sets text of calculate mode button
	 */
	private void updateModeButtonText()
	{
		// The DEG label is used only for degree mode; any other mode shows RAD.
		calculateModeButton
				.setText(getString((calculateMode == AngleMode.CalculatorDegMode) ? ResourceIds.DEG
						: ResourceIds.RAD));

	}


	final void updateDecimalPlacesLabel()
	{
		// A negative index means no fixed count and shows the short text label instead of a
		// number.
		final int idx = CalcSettings.getDecimalPlacesIndex(this);
		String s = idx < 0 ? getString(ResourceIds.DecimalPlacesShort) : String.valueOf(idx);
		// A one-character label gets a leading space, e.g. index 3 becomes " 3", while a label
		// such as "10" stays as it is.
		s = s.length() == 1 ? ' ' + s : s;
		decimalPlacesButton.setText(s);
	}


	private boolean isResultEmpty()
	{
		// True only when the result box holds no characters.
		return resultEditText.getText().toString().length() > 0 ? false : true;
	}


	/**
	 * set touch listener for all buttons
	 * 
	 * @param linLayout
	 *            the layout to search for buttons
	 */
	private void setTouchListenerRecursive(LinearLayout linLayout)
	{

		// Descends only into LinearLayout children, so buttons nested in other ViewGroup types get
		// no keypad touch listener.
		for (int i = 0; i < linLayout.getChildCount(); i++)
		{
			View view = linLayout.getChildAt(i);

			if (view instanceof Button)
			{
				view.setOnTouchListener(touchListener);
			}
			else if (view instanceof LinearLayout)
			{
				setTouchListenerRecursive((LinearLayout) view);
			}
		}
	}


	/**
	 * Toggle operator layout
	 * 
	 * Method to hide and show the operator row of the input view
	 */
	final void toggleOperatorLayout()
	{
		// Looks up the operator row inside the input/result view; only GONE turns into VISIBLE,
		// and any other state, INVISIBLE included, turns into GONE.
		LinearLayout opLayout = (LinearLayout) findViewById(CalculatorViewIds.inputresult_view).findViewById(
				CalculatorViewIds.operatorLinear);
		if (opLayout.getVisibility() == View.GONE)
		{
			opLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			opLayout.setVisibility(View.GONE);
		}
	}


	private boolean hasSteps()
	{
		// Steps exist only once a parser has been built and its result list is non-empty.
		if (calculation != null && calculation.getResults().size() != 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}


	private boolean isStepListVisible()
	{
		// Only VISIBLE counts; INVISIBLE is treated as hidden.
		if (stepListLayout.getVisibility() == View.VISIBLE)
		{
			return true;
		}
		else
		{
			return false;
		}

	}


	private void refreshSteps()
	{
		// Needs calculation to be non-null; the callers make sure of this through hasSteps or by
		// running right after a calculation was built.
		this.stepsAdapter.setData(this.calculation.getResults(), this.calculation.getResultIndexes());
	}


	final void toggleStepList()
	{
		// Layout lookups can return null, so the toggle does nothing without the step list layout.
		if (this.stepListLayout != null)
		{
			if (this.stepListLayout.getVisibility() == View.GONE)
			{
				// Opening the list needs steps, so a request with nothing calculated is ignored;
				// closing always works.
				if (hasSteps())
				{
					refreshSteps();
					this.stepListLayout.setVisibility(View.VISIBLE);
					this.calculateViewLayout.setVisibility(View.GONE);
				}
			}
			else
			{
				this.stepListLayout.setVisibility(View.GONE);
				this.calculateViewLayout.setVisibility(View.VISIBLE);
			}
		}
	}


	private void updateHistoryButtons()
	{
		// Mirrors the undo manager's state on the two history buttons after every change or
		// undo/redo.
		boolean canUndo = this.historyController.canUndo();
		boolean canRedo = this.historyController.canRedo();
		this.rewindHistoryButton.setEnabled(canUndo);
		this.forwardHistoryButton.setEnabled(canRedo);
	}


	/**
	 * Sets resultbox empty
	 */
	private void clearResult()
	{
		this.resultEditText.setText("");
	}


	/**
	 * Calculate contents of input box.
	 * 
	 * Calculates function and puts result in resultbox.
	 */
	private void calculate()
	{
		// Empty input clears the result without building a parser, so calculation and the step
		// list keep the previous expression.
		if (this.inputEditText.length() == 0)
		{
			clearResult();
		}
		else
		{
			String expression = this.inputEditText.getEditableText().toString();

			// A fresh parser is made for each run; the angle mode has to be set before build so
			// trigonometric results use it.
			this.calculation = new ExpressionParser(expression);
			this.calculation.setAngleMode(calculateMode);
			this.calculation.build();

			// An empty tree without errors gives an empty result rather than a value.
			if (this.calculation.isTreeEmpty() && !this.calculation.hasErrors())
			{
				clearResult();
			}
			else
			{
				String resultText = "";

				// While typing, equalPressed is false, so an invalid expression just leaves the
				// result blank instead of showing an error.
				if (this.calculation.getErrors().size() > 0)
				{
					if (this.equalPressed)
					{
						// Only the last recorded error is described and highlighted.
						CalcMessage msg = (CalcMessage) this.calculation.getErrors().get(
								this.calculation.getErrors().size() - 1);
						resultText = describeMessage(msg);
						highlightMessage(msg);
					}
				}
				else if (this.calculation.getTree().getRoot().getText() != null)
				{
					resultText = this.calculation.getTree().getRoot().getText();
				}
				else
				{
					// A null numeric value leaves resultText empty, which clears the box below.
					BigDecimal value = this.calculation.getTree().getRoot().getBigValue();
					if (value != null)
					{
						resultText = NumberFormatter.formatNumberDefault(value, this);
					}
				}

				// Written even when empty, so a stale result never stays after an expression
				// changes.
				this.resultEditText.setText(resultText);

				// Keeps an open step list in step with the new parser.
				if (isStepListVisible())
				{
					refreshSteps();
				}

			}
		}
	}


	private void clearHighlights()
	{
		// Removes every foreground and background span over the whole text, both symbol coloring
		// and error marking; onChanged calls this before highlightSymbols so spans do not pile up.
		Editable spanText = this.inputEditText.getEditableText();

		ForegroundColorSpan[] spansForeground = spanText.getSpans(0,
				this.inputEditText.getText().length(), ForegroundColorSpan.class);
		for (int i = 0; i < spansForeground.length; i++)
		{
			spanText.removeSpan(spansForeground[i]);
		}

		BackgroundColorSpan[] spansBackground = spanText.getSpans(0,
				this.inputEditText.getText().length(), BackgroundColorSpan.class);
		for (int i = 0; i < spansBackground.length; i++)
		{
			spanText.removeSpan(spansBackground[i]);
		}
	}


	private void highlightSymbols()
	{
		// Builds one regex character class from the operator symbols; minus and both parentheses
		// get a backslash so they are taken literally inside the class.
		String pattern = "([" + Symbols.PLUS + Symbols.MULTIPLY + Symbols.DIVIDE + "\\" + Symbols.MINUS
				+ Symbols.POWER + Symbols.SQRT + Symbols.FACTORIAL + Symbols.PERCENT
				+ Symbols.MODULO + Symbols.DEGREE + Symbols.PI + Symbols.AND + Symbols.OR
				+ Symbols.E + "\\" + Symbols.OPEN_PAREN + "\\" + Symbols.CLOSE_PAREN
				+ "])";
		String text = this.inputEditText.getText().toString();
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(text);

		Editable spanText = this.inputEditText.getEditableText();

		// Each match gets its own colored span; INCLUSIVE_INCLUSIVE makes a span grow when text is
		// typed at its edges until the next onChanged redraws them.
		while (m.find())
		{
			spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#800080")), m.start(),
					m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}

	}


	/**
	 * gets string value by name from ResourceIds
	 * 
	 * @param name
	 * @return string value of resource id
	 */
	public String resolveStringName(String name)
	{
		// Falls back to the name itself, so a message text that is not a resource name is shown
		// verbatim.
		String value = name;

		try
		{
			// Reflection reads the int field with that name from ResourceIds; any failure, such as
			// a missing field, leaves value unchanged.
			int resourceId = ResourceIds.class.getField(name).getInt(new ResourceIds());
			value = getString(resourceId);
		}
		catch (Exception e)
		{
		}

		return value;
	}


	public void highlightMessage(CalcMessage msg)
	{
		try
		{
			// Errors without a position carry Integer.MIN_VALUE, and the range has to lie inside
			// the current input, e.g. start 2 with length 3 fits text of length 5, while start 4
			// with length 3 does not.
			if (msg != null)
			{
				int start = msg.getStart();
				int length = msg.getLength();

				if (start != Integer.MIN_VALUE && length != Integer.MIN_VALUE && start >= 0
						&& length > 0 && start + length <= this.inputEditText.length())
				{
					Editable spanText = this.inputEditText.getEditableText();
					// Error characters get white text on a violet background; both spans cover the
					// same start..start+length range.
					spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), start,
							start + length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					spanText.setSpan(new BackgroundColorSpan(Color.parseColor("#EE82EE")), start,
							length + start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				}
			}
		}
		catch (Exception e)
		{
		}
	}


	/**
	 * Insert text in input letterbox at cursor position.
	 * 
	 * Appends the text if the cursor is not inside the text. Adjusts cursor position
	 * afterwards.
	 * 
	 * @param text
	 *            String to be inserted
	 * @param cursorOffset
	 *            Offset by which the cursor is moved; Integer.MAX_VALUE moves it to the end,
	 *            Integer.MIN_VALUE to the start, 0 leaves it.
	 */
	protected void insertAndMoveCursor(String text, int cursorOffset)
	{
		// getSelectionStart can be -1 when there is no cursor, which falls through to appending.
		int startPos = this.inputEditText.getSelectionStart();
		Editable inputEdit = this.inputEditText.getEditableText();

		if (text.length() > 0)
		{
			// A cursor at the very end (startPos == length) also appends rather than inserting.
			if (startPos >= 0 && startPos < inputEdit.length())
			{
				int selectionEnd = this.inputEditText.getSelectionEnd();
				// A selection is replaced: its text is deleted first and the new text goes in at
				// its start.
				if (selectionEnd > startPos)
				{
					inputEdit.delete(Math.max(startPos, 0), Math.max(startPos, selectionEnd));

					// an opening parenthesis follows: drop the inserted parentheses
					if (startPos < this.inputEditText.length())
					{
						String strInput = inputEdit.toString();
						char nextChar = strInput.charAt(startPos);
						if (nextChar == '(')
						{

							// The text is passed through removeSuffix for close paren, then comma,
							// then open paren, so the order decides which trailing symbols can be
							// reached.
							text = StringUtils.removeSuffix(text, Symbols.CLOSE_PAREN);
							text = StringUtils.removeSuffix(text, Symbols.COMMA);
							text = StringUtils.removeSuffix(text, Symbols.OPEN_PAREN);

						}
					}

				}
				inputEdit.insert(startPos, text);
			}
			else
			{
				inputEdit.append(text);
			}
		}

		// move cursor
		if (cursorOffset != 0)
		{
			if (cursorOffset == Integer.MAX_VALUE)
			{
				moveCursorToEnd();
			}
			else if (cursorOffset == Integer.MIN_VALUE)
			{
				moveCursorToStart();
			}
			else
			{
				// Example: tag "sin()" appended to "2+" gives length 7 with the cursor at 7, so
				// the else branch yields 7-1=6 and the cursor lands between the parentheses.
				int cursorPositionNew = 0;

				int cursorPosition = this.inputEditText.getSelectionStart();
				// With the cursor inside the text, a negative offset that reaches or passes the
				// start goes to 0, e.g. cursor 1 with offset -3 gives 0, and cursor 5 with offset
				// -2 gives 3.
				if (cursorPosition >= 0 && cursorPosition < inputEdit.length())
				{
					if (cursorOffset < 0)
					{
						if (cursorPosition > Math.abs(cursorOffset))
						{
							cursorPositionNew = cursorPosition + cursorOffset;
						}
						else
						{
							cursorPositionNew = 0;
						}
					}
					else
					{
						cursorPositionNew = cursorPosition + cursorOffset;
					}
				}
				else
				{
					// A cursor at the end or missing is measured from the text length, e.g. length
					// 6 with offset +1 gives 7, which the clamp below turns into 6.
					cursorPositionNew = this.inputEditText.length() + cursorOffset;
				}

				// Keeps setSelection inside 0..length, where it would otherwise throw.
				if (cursorPositionNew > this.inputEditText.length())
				{
					cursorPositionNew = this.inputEditText.length();
				}
				else if (cursorPositionNew < 0)
				{
					cursorPositionNew = 0;
				}

				this.inputEditText.setSelection(cursorPositionNew);
			}
		}

	}


	public String describeMessage(CalcMessage msg)
	{
		// The message text is treated as a ResourceIds name and translated when it matches; any
		// detail follows after one space.
		String title = resolveStringName(msg.getText());

		if (msg.getDetail() != null)
		{
			title += " " + msg.getDetail();
		}

		return title;
	}


	/**
	 * Delete one character (Backspace-Action)
	 * 
	 * @param view
	 */
	public void backspaceCalculateView(View view)
	{
		// A selection is deleted as a whole; otherwise the single character before the cursor
		// goes, and a cursor at 0 deletes nothing.
		if (this.inputEditText.length() != 0)
		{
			int selectionStart = this.inputEditText.getSelectionStart();
			int selectionEnd = this.inputEditText.getSelectionEnd();

			Editable inputEdit = this.inputEditText.getEditableText();
			if (selectionEnd > selectionStart)
			{
				inputEdit.delete(Math.max(selectionStart, 0), Math.max(selectionStart, selectionEnd));
			}
			else if (selectionStart > 0)
			{
				inputEdit.delete(selectionStart - 1, selectionStart);
			}
		}
	}


	/**
	 * returns the starting position of a variable, number or any string from a certain cursor
	 * position back to the first operator in input string
	 * 
	 * @param cursorPosition
	 *            position of cursor
	 * @return new position of cursor
	 */
	public int findTokenStart(int cursorPosition)
	{
		// Integer.MIN_VALUE is returned when the cursor is outside 1..length.
		int tokenStart = Integer.MIN_VALUE;

		if (cursorPosition > 0 && cursorPosition <= this.inputEditText.getText().length())
		{
			StringBuffer delimiterList = new StringBuffer().append(Symbols.PLUS).append(Symbols.MULTIPLY)
					.append(Symbols.DIVIDE).append(Symbols.MINUS).append(Symbols.POWER)
					.append(Symbols.SQRT).append(Symbols.FACTORIAL).append(Symbols.PERCENT)
					.append(Symbols.MODULO).append(Symbols.AND).append(Symbols.OR)
					.append(Symbols.OPEN_PAREN).append(Symbols.SPACE)
					.append(Symbols.CLOSE_PAREN).append(Symbols.EQUALS)
					.append(Symbols.COMMA).append(Symbols.LESS_THAN)
					.append(Symbols.GREATER_THAN).append(Symbols.NOT_EQUAL).append(Symbols.ASSIGN);
			String inputText = this.inputEditText.getText().toString();
			String delimiters = delimiterList.toString();

			// With no delimiter found, the token starts at 0.
			tokenStart = 0;

			int i = cursorPosition;
			// Scans back from the character left of the cursor; a delimiter right before the
			// cursor is skipped, e.g. "12+345" with cursor 6 stops at '+' at index 2 and returns
			// 3.
			do
			{
				i--;
				String sub = inputText.substring(i, i + 1);

				int j = delimiters.indexOf(sub);
				if (j >= 0 && i != cursorPosition - 1)
				{
					tokenStart = i + 1;
					break;
				}
			}
			while (i != 0);

		}

		return tokenStart;
	}


	@Override
	protected boolean shouldShowAds()
	{
		// Ads are requested only in portrait.
		return isPortrait();
	}


	/**
	 * Change calculation mode between RAD and DEG
	 * 
	 * @param view
	 *            Button which has been pushed
	 */
	public void changeCalculateMode(View view)
	{
		// Swaps between degree and radian mode, stores the new mode's value in settings and
		// relabels the button.
		if (calculateMode == AngleMode.CalculatorDegMode)
		{
			calculateMode = AngleMode.CalculatorRadMode;
		}
		else
		{
			calculateMode = AngleMode.CalculatorDegMode;
		}

		CalcSettings.setCalculatorMode(this.calculateMode.getValue(), this);

		updateModeButtonText();

		// recalculate sets equalPressed, so errors under the new mode are shown at once.
		recalculate();
	}


	/**
	 * Shows the choose decimal-places dialog
	 * 
	 * @param view
	 */
	public void chooseDecimalPlaces(View view)
	{
		// The dialog list has one leading entry more than the settings index: a negative index
		// selects item 0, and index 2 selects item 3.
		int checkedItem = CalcSettings.getDecimalPlacesIndex(this);

		if (checkedItem < 0)
		{
			checkedItem = 0;
		}
		else
		{
			checkedItem++;
		}

		new AlertDialog.Builder(this).setTitle(ResourceIds.DecimalPlaces)
				.setSingleChoiceItems(ArrayIds.decimal_places_names, checkedItem,
						new DecimalPlacesDialogListener(this))
				.setNegativeButton(ResourceIds.cancel, new DialogDismissListener(this)).create()
				.show();
	}


	/**
	 * Clear input letterbox and result box
	 * 
	 * @param view
	 *            Button which has been pushed
	 */
	public void clearCalculateView(View view)
	{
		// Both boxes are cleared only when there is input; with empty input the result box is left
		// untouched.
		if (this.inputEditText.length() != 0)
		{
			this.inputEditText.setText("");
			this.resultEditText.setText("");
		}
	}


	/**
	 * OnClickListener for keys
	 * 
	 * Inserts corresponding text in input letterbox.
	 * 
	 * @param view
	 *            Button which has been pushed
	 */
	public void clickCalculateView(View view)
	{
		// The button's tag holds the exact text to insert at the cursor.
		String tag = ((Button) view).getTag().toString();
		insertAndMoveCursor(tag, 0);
	}


	/**
	 * OnClickListener for keys
	 * 
	 * Inserts corresponding text in input letterbox with decrement of cursor position.
	 * 
	 * @param view
	 *            Keybutton which has been pushed
	 */
	public void clickCalculateViewReturn(View view)
	{
		String tag = ((Button) view).getTag().toString();
		// Offsets -1, -2 and -3 in these handlers move the cursor back into the inserted text, for
		// example between parentheses.
		insertAndMoveCursor(tag, -1);
	}


	public void clickCalculateViewReturn2(View view)
	{
		String tag = ((Button) view).getTag().toString();
		insertAndMoveCursor(tag, -2);
	}


	public void clickCalculateViewReturn3(View view)
	{
		String tag = ((Button) view).getTag().toString();
		insertAndMoveCursor(tag, -3);
	}


	/**
	 * inserts a random number
	 * 
	 * @param view
	 *            Keybutton which has been pushed
	 */
	public void clickRand(View view)
	{
		// The random value is inserted as Double.toString text.
		insertAndMoveCursor(Double.valueOf(NumberUtils.randomValue()).toString(), 0);
	}


	@Override
	public ViewGroup getAdContainer()
	{
		return this.inputResultLayout;
	}


	/**
	 * Move cursor to end of string
	 * 
	 * @param view
	 *            Keybutton which has been pushed
	 */
	public void endCursor(View view)
	{
		insertAndMoveCursor("", Integer.MAX_VALUE);
	}


	/**
	 * Calculate result of expression as soon as equal button is clicked
	 * 
	 * @param view
	 */
	public void equalCalculateView(View view)
	{
		// Setting equalPressed before calculate lets errors show; the next edit resets it.
		this.equalPressed = true;
		calculate();
	}


	/**
	 * Move cursor one position to right end
	 * 
	 * @param view
	 *            Keybutton which has been pushed
	 */
	public void forwardCursor(View view)
	{
		insertAndMoveCursor("", 1);
	}


	public void forwardHistory(View view)
	{
		// Redo runs only when available, and the buttons are refreshed afterwards.
		if (this.historyController.canRedo())
		{
			this.historyController.redo();
			updateHistoryButtons();
		}
	}


	/**
	 * Move cursor to start of string
	 * 
	 * @param view
	 *            Keybutton which has been pushed
	 */
	public void homeCursor(View view)
	{
		insertAndMoveCursor("", Integer.MIN_VALUE);
	}


	/**
	 * Called by the UndoManager after each change to the input.
	 */
	@Override
	public void onChanged()
	{
		updateHistoryButtons();
		// Editing hides errors again until equals is pressed.
		this.equalPressed = false;
		clearHighlights();
		highlightSymbols();

		if (this.autoCalculation)
		{
			calculate();
		}
		else
		{
			clearResult();
		}

	}


	protected void initViews()
	{
		// Orientation is read once so the second math view button matches the new layout.
		boolean portrait = isPortrait();

		String inputText = null;
		String resultText = null;
		int cursorStart = 0;
		int cursorEnd = 0;

		// Text and selection must be read from the old views before setContentView replaces them.
		if (!firstLaunch)
		{
			this.inputResultLayout = (LinearLayout) findViewById(CalculatorViewIds.inputresult_view);
			this.inputEditText = (EditText) this.inputResultLayout.findViewById(CalculatorViewIds.inputView);
			this.resultEditText = (EditText) this.inputResultLayout.findViewById(CalculatorViewIds.resultView);

			inputText = this.inputEditText.getEditableText().toString();
			resultText = this.resultEditText.getEditableText().toString();
			cursorStart = this.inputEditText.getSelectionStart();
			cursorEnd = this.inputEditText.getSelectionEnd();
		}

		setContentView(CalculatorLayoutIds.main);

		this.inputResultLayout = (LinearLayout) findViewById(CalculatorViewIds.inputresult_view);

		// Ads are loaded into the new layout on every rebuild.
		loadAd(this.inputResultLayout);

		this.inputEditText = (EditText) this.inputResultLayout.findViewById(CalculatorViewIds.inputView);
		this.resultEditText = (EditText) this.inputResultLayout.findViewById(CalculatorViewIds.resultView);

		this.inputEditText.requestFocus();

		if (!firstLaunch)
		{
			this.inputEditText.setText(inputText);
			this.resultEditText.setText(resultText);

			// A saved selection end past the restored text moves the cursor to the end rather than
			// calling setSelection with an out-of-range value.
			if (cursorEnd > this.inputEditText.getText().toString().length())
			{
				this.inputEditText.setSelection(this.inputEditText.getText().length());
			}
			else
			{
				this.inputEditText.setSelection(cursorStart, cursorEnd);
			}
		}

		// The result box gets the context menu and the ResultTouchListener.
		this.resultEditText.setOnCreateContextMenuListener(this);
		this.resultEditText.setOnTouchListener(new ResultTouchListener(this));

		this.forwardHistoryButton = (Button) this.inputResultLayout
				.findViewById(CalculatorViewIds.forwardHistoryBtn);
		this.rewindHistoryButton = (Button) this.inputResultLayout
				.findViewById(CalculatorViewIds.rewindHistoryBtn);
		this.calculateModeButton = (Button) this.inputResultLayout.findViewById(CalculatorViewIds.calculateMode);
		this.decimalPlacesButton = (Button) this.inputResultLayout
				.findViewById(CalculatorViewIds.decimalPlacesBtn);
		// Refreshes the label because the button belongs to the new layout.
		updateDecimalPlacesLabel();

		this.secondMathViewButton = (Button) this.inputResultLayout
				.findViewById(CalculatorViewIds.secondMathViewBtn);

		updateModeButtonText();

		// Re-attaching rather than recreating keeps the undo history across rebuilds.
		if (this.historyController == null)
		{
			this.historyController = new UndoManager(this.inputEditText, this);
		}
		else
		{
			this.historyController.attach(this.inputEditText);
		}

		updateHistoryButtons();

		this.calculateViewLayout = (LinearLayout) findViewById(CalculatorViewIds.calculate_view);

		this.calculateDetailLayout = (LinearLayout) this.calculateViewLayout
				.findViewById(CalculatorViewIds.calculate_view_detail);

		this.mathViewLayout = (LinearLayout) this.calculateViewLayout.findViewById(CalculatorViewIds.math_view);

		// at first start create the step list adapter
		if (this.stepsAdapter == null)
		{
			ArrayList<String> stepsData = new ArrayList<String>();

			this.stepsAdapter = new StepListAdapter(this, stepsData, null);
		}

		this.stepListLayout = (LinearLayout) findViewById(CalculatorViewIds.calculate_step_listline);
		this.stepsListView = (ListView) findViewById(CalculatorViewIds.calculate_steps_list);
		this.stepsListView.setAdapter(this.stepsAdapter);

		this.forwardButton = (Button) this.calculateDetailLayout.findViewById(CalculatorViewIds.forwardBtn);
		this.rewindButton = (Button) this.calculateDetailLayout.findViewById(CalculatorViewIds.rewindBtn);
		this.delOneCharButton = (Button) this.calculateDetailLayout.findViewById(CalculatorViewIds.delOneCharBtn);
		
		// The delete button may be missing from this layout, hence the null check.
		if (this.delOneCharButton != null)
		{
			this.delOneCharButton.setOnLongClickListener(new DeleteLongClickListener(this));
		}
		
		// If the cursor buttons are not in the detail layout, they are looked up in the math view.
		if (this.forwardButton == null)
		{
			this.forwardButton = (Button) this.mathViewLayout.findViewById(CalculatorViewIds.forwardBtn);
			this.rewindButton = (Button) this.mathViewLayout.findViewById(CalculatorViewIds.rewindBtn);
		}

		if (this.forwardButton != null)
		{
			forwardButton.setOnLongClickListener(new EndCursorLongClickListener(this));
		}

		if (this.rewindButton != null)
		{
			this.rewindButton.setOnLongClickListener(new HomeCursorLongClickListener(this));
		}

		// The second math view toggle is shown only in portrait, matching showMathView, which acts
		// only in portrait.
		if (portrait)
		{
			this.secondMathViewButton.setVisibility(View.VISIBLE);
		}
		else
		{
			this.secondMathViewButton.setVisibility(View.GONE);
		}

		// Gives every nested keypad button the shared touch listener.
		setTouchListenerRecursive(this.calculateViewLayout);

	}


	public void recalculate()
	{
		// Same as equals: forces error display and evaluates the current input again.
		this.equalPressed = true;
		calculate();
	}


	/**
	 * Move cursor to end of string
	 */
	protected void moveCursorToEnd()
	{
		this.inputEditText.setSelection(this.inputEditText.length());
	}


	/**
	 * move cursor to start of string
	 */
	protected void moveCursorToStart()
	{
		this.inputEditText.setSelection(0);
	}


	/**
	 * open the choose display style dialog
	 */
	public void showDisplayStyleDialog()
	{
		// The current display style index is preselected in the dialog.
		new AlertDialog.Builder(this)
				.setTitle(ResourceIds.DisplayStyles)
				.setSingleChoiceItems(ArrayIds.display_styles_names,
						CalcSettings.getDisplayStyleIndex(this), new DisplayStyleDialogListener(this))
				.setNegativeButton(ResourceIds.cancel, new CancelClickListener(this)).create()
				.show();
	}


	/**
	 * open the choose round mode dialog
	 */
	public void showRoundModeDialog()
	{
		// The current round mode index is preselected in the dialog.
		new AlertDialog.Builder(this).setTitle(ResourceIds.RoundMode)
				.setSingleChoiceItems(ArrayIds.round_mode_names,
						CalcSettings.getRoundModeIndex(this), new RoundModeDialogListener(this))
				.setNegativeButton(ResourceIds.cancel, new CancelDialogListener(this)).create()
				.show();
	}


	/**
	 * ensures that the keyboard is hidden as soon as input box gets control of focus
	 * 
	 * @param view
	 */
	public void onClickListener_input(View view)
	{
		// Hides the soft keyboard when the input box is tapped, so input comes only from the
		// on-screen keypad.
		EditText inputView = (EditText) view;
		InputMethodManager immInput = (InputMethodManager) CalculatorActivity.this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		immInput.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
	}


	/**
	 * This is called when the orientation is changed (eg device was flipped from landscape to
	 * portrait)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		// Only landscape and portrait trigger a rebuild; any other orientation value keeps the
		// current views.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				|| getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			initViews();
		}

	}


	@Override
	public boolean onContextItemSelected(MenuItem item)
	{

		// Handles the same item ids as onOptionsItemSelected.
		int id = item.getItemId();

		if (id == CalculatorViewIds.open_calc_settings)
		{
			ActivityLauncher.launchActivity(CalcPreferencesActivity.class, this);
		}
		else if (id == CalculatorViewIds.DecimalPlacesMenuitem)
		{
			chooseDecimalPlaces(null);
		}
		else if (id == CalculatorViewIds.RoundModeMenuItem)
		{
			showRoundModeDialog();
		}
		else if (id == CalculatorViewIds.DisplayStylesMenuItem)
		{
			showDisplayStyleDialog();
		}
		else if (id == CalculatorViewIds.CopyCalculateResultItem)
		{
			copyResult();
		}
		else if (id == CalculatorViewIds.secondMathViewItem)
		{
			showMathView(null);
		}

		// Unlike the options menu, the result is left to the superclass.
		return super.onContextItemSelected(item);
	}


	/**
	 * Method is called when activity is started Executes the initial actions
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Gesture detectors and the touch listener are made before initViews, which attaches the
		// listener.
		this.resultGestureDetector = new GestureDetector(this, new DoubleTapListener(this));
		this.keypadGestureDetector = new GestureDetector(this, new FlingGestureListener(this));
		this.touchListener = new KeypadTouchListener(this);

		// The saved angle mode is loaded before initViews labels the mode button.
		this.calculateMode = CalcSettings.getCalculatorMode(this);

		initViews();

		// Later initViews calls, e.g. on rotation, now keep the entered text.
		this.firstLaunch = false;
	}


	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, view, menuInfo);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(CalculatorXmlIds.calc_options, menu);
		// Copy is offered only when there is a result, and the math view item only in portrait.
		menu.findItem(CalculatorViewIds.CopyCalculateResultItem).setVisible(!isResultEmpty());
		final boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		MenuItem secondMathViewMenuItem = menu.findItem(CalculatorViewIds.secondMathViewItem);
		secondMathViewMenuItem.setVisible(portrait);

	}


	/**
	 * Called when menu is created
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		// Clearing first keeps repeated calls from adding the items twice.
		menu.clear();
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(CalculatorXmlIds.calc_options, menu);
		// Returning true lets the menu be shown.
		return true;
	}


	/**
	 * Execute right action when menu item clicked
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();

		if (id == CalculatorViewIds.open_calc_settings)
		{
			ActivityLauncher.launchActivity(CalcPreferencesActivity.class, this);
		}
		else if (id == CalculatorViewIds.DecimalPlacesMenuitem)
		{
			chooseDecimalPlaces(null);
		}
		else if (id == CalculatorViewIds.RoundModeMenuItem)
		{
			showRoundModeDialog();
		}
		else if (id == CalculatorViewIds.DisplayStylesMenuItem)
		{
			showDisplayStyleDialog();
		}
		else if (id == CalculatorViewIds.CopyCalculateResultItem)
		{
			copyResult();
		}
		else if (id == CalculatorViewIds.secondMathViewItem)
		{
			showMathView(null);
		}

		return true;
	}


	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
	}


	/**
	 * Called when menu is opened
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// Item visibility is computed again each time the menu opens, because the result and
		// orientation can change.
		menu.findItem(CalculatorViewIds.CopyCalculateResultItem).setVisible(!isResultEmpty());
		final boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		MenuItem secondMathViewMenuItem = menu.findItem(CalculatorViewIds.secondMathViewItem);
		secondMathViewMenuItem.setVisible(portrait);

		return super.onPrepareOptionsMenu(menu);
	}


	@Override
	protected void onResume()
	{
		super.onResume();

		// Settings may have changed on the preferences screen, so the flag is read again.
		this.autoCalculation = CalcSettings.isAutoCalculation(this);

		// Gives focus back to the input box, which may have lost it while the activity was paused.
		if (!this.inputEditText.hasFocus())
		{
			this.inputEditText.requestFocus();
		}
	}


	public void copyResult()
	{

		String resultString = this.resultEditText.getText().toString();

		// An empty result is not copied.
		if (resultString.length() > 0)
		{
			ClipboardUtils.copyToClipboard(resultString, this);

		}
	}


	/**
	 * Move cursor one position to left end.
	 * 
	 * Called by Click-Event of rewind-button.
	 * 
	 * @param view
	 */
	public void rewindCursor(View view)
	{
		insertAndMoveCursor("", -1);
	}


	/**
	 * Undo runs only when available, and the buttons are refreshed afterwards.
	 */
	public void rewindHistory(View view)
	{
		if (this.historyController.canUndo())
		{
			this.historyController.undo();
			updateHistoryButtons();
		}
	}


	/**
	 * toggles between the calculate view and the step list
	 * 
	 * @param view
	 */
	public void showDigitalBoard(View view)
	{
		// Switches between the keypad and the list of calculation steps.
		toggleStepList();
	}


	/**
	 * Toggles between the detail view and the math view in the calculate view on portrait mode
	 * 
	 * @param view
	 */
	public void showMathView(View view)
	{
		// Does nothing in landscape; in portrait it swaps which of the detail and math layouts is
		// visible.
		if (getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT)
		{
			if (this.calculateDetailLayout.getVisibility() != View.GONE)
			{
				this.calculateDetailLayout.setVisibility(View.GONE);
				this.mathViewLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				this.calculateDetailLayout.setVisibility(View.VISIBLE);
				this.mathViewLayout.setVisibility(View.GONE);
			}
		}
	}

}
