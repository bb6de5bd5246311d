/*
 * Shows calculation steps in a list, one row per step with its number, input text and result.
 * setData swaps the step list and the hash-to-number map together and notifies observers so the
 * list redraws.
 */
package com.telvoria.calculatorsharp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvoria.calc.ExpressionNode;
import com.telvoria.calculator.CalculatorLayoutIds;
import com.telvoria.calculator.CalculatorViewIds;

import java.util.List;
import java.util.Map;

/**
 * Adapter for the calculation step list.
 */
public class StepListAdapter extends BaseAdapter {
	private List items;
	private Map indexByHash;
	private LayoutInflater inflater;

	/**
	 * Construct a new StepListAdapter with the given context and list of
	 * {@code ExpressionNode} steps. The indexByHash maps the hash code of each
	 * step to the step number shown in front of it.
	 */
	public StepListAdapter(Context context, List items, Map indexByHash) {
		this.items = items;
		this.indexByHash = indexByHash;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List items, Map indexByHash) {
		this.items = items;
		this.indexByHash = indexByHash;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ExpressionNode step = (ExpressionNode) items.get(position);
		StepViewHolder viewHolder;

		// A row is inflated only when no recycled view is offered. A recycled row reuses the
		// StepViewHolder in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					CalculatorLayoutIds.calculate_step_item, parent, false);
			viewHolder = new StepViewHolder();
			viewHolder.inputView = (TextView) convertView
					.findViewById(CalculatorViewIds.calulateStepInputTextView);

			viewHolder.resultView = (TextView) convertView
					.findViewById(CalculatorViewIds.calulateStepResultTextView);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (StepViewHolder) convertView.getTag();
		}

		// The lookup uses step.hashCode(). A step missing from the map gives null, which prints as
		// "null" inside the brackets.
		Integer stepNumber = (Integer) indexByHash.get(step.hashCode());
		viewHolder.inputView.setText("【"+stepNumber+"】"+step.getTextSpan());
		
		// Text on the step is preferred as the result, and otherwise the string form of
		// getBigValue() is shown.
		if(step.getText() != null){
			viewHolder.resultView.setText(step.getText());
		} else {
			viewHolder.resultView.setText(step.getBigValue().toString());
		}

		return convertView;
	}
}
