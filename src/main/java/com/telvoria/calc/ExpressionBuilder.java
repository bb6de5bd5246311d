package com.telvoria.calc;

import com.telvoria.math.BooleanHolder;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Queue;
import java.util.Stack;

/**
* 表达式构建器
* <p>
* 用于构建简单的树结构算式
**/
@SuppressWarnings("rawtypes")
public class ExpressionBuilder
{
	/**
	 * Three operand slots and two operator slots, whose operators wait to join the operands.
	 */
	private ExpressionNode firstOperand;
	private ExpressionNode secondOperand;
	private ExpressionNode thirdOperand;
	private ExpressionNode firstOperator;
	private ExpressionNode secondOperator;

	// pending operators
	private Stack operatorStack = new Stack();
	/**
	 * Null when no operators precede the last operand; reset clears it but leaves it non-null.
	 */
	private Stack pendingStack;
	private Queue pendingQueue = new LinkedList();
	private TokenSource context;

	public ExpressionBuilder(TokenSource context)
	{
		this.context = context;
	}

	/**
	 * 取出队头的运算符，并将给定的节点设为其左子节点
	 **/
	public ExpressionNode attachFromQueue(Queue queue, ExpressionNode operand)
	{
		// The queue must be non-empty; the operand becomes the left child.
		ExpressionNode op = (ExpressionNode) queue.poll();
		op.setLeft(operand);
		return op;
	}

	/**
	 * 消除所有运算符
	 *
	 * @param operand 参与运算的操作数
	 * @param operators 操作符
	 * @param pendingOps 挂起的运算
	 * @return 由运算符组成的表达式
	 */
	public ExpressionNode reduceAll(ExpressionNode operand, Stack operators, Queue pendingOps)
	{
		// The body runs when either collection is null or holds something, and only after
		// validateSequence passes; two empty collections return the operand unchanged.
		if ((operators == null || pendingOps == null || operators.size() != 0 || pendingOps.size() != 0)
				&& validateSequence(operators, pendingOps))
		{
			if (pendingOps != null && operators != null)
			{
				// Stack top and queue head compete; whichever binds tighter is attached first.
				// Each attach puts the previous result as left child, so the last attached becomes
				// the root. With stack [S] and queue [Q] where S ranks higher, the result is
				// Q(S(operand)).
				while (pendingOps.size() > 0 && operators.size() > 0)
				{
					ExpressionNode stackOp = (ExpressionNode) operators.peek();
					ExpressionNode queueOp = (ExpressionNode) pendingOps.peek();
					int result = stackOp.comparePrecedence(queueOp);
					if (result > 0)
					{
						operand = attachFromStack(operators, operand);
					}
					else
					{
						operand = attachFromQueue(pendingOps, operand);
					}
				}
			}
			ExpressionNode output = operand;
			if (pendingOps != null)
			{
				while (pendingOps.size() > 0)
				{
					output = attachFromQueue(pendingOps, output);
				}
			}
			if (operators != null)
			{
				while (operators.size() > 0)
				{
					output = attachFromStack(operators, output);
				}
			}
			operand = output;
		}
		return operand;
	}

	/**
	 * 弹出栈顶的运算符，并将给定的节点设为其左子节点
	 **/
	public ExpressionNode attachFromStack(Stack stack, ExpressionNode operand)
	{
		ExpressionNode op = (ExpressionNode) stack.pop();
		op.setLeft(operand);
		return op;
	}

	/**
	 * 获取操作符栈
	 **/
	public Stack getOperatorStack()
	{
		return operatorStack;
	}

	/**
	 * set first operand
	 **/
	public void setFirstOperand(ExpressionNode operand)
	{
		firstOperand = operand;
	}

	/**
	 * 替换操作数
	 **/
	public void replaceOperand(ExpressionNode newOperand, ExpressionNode oldOperand, Stack pendingOps)
	{
		// Operators above oldOperand are popped and wrap the new operand in turn before it becomes
		// oldOperand's payload. Matching uses equals, and without a match the whole stack is
		// emptied.
		if (pendingOps != null)
		{
			ExpressionNode operand = newOperand;
			while (pendingOps.size() > 0)
			{
				// top of stack
				ExpressionNode pendingOp = (ExpressionNode) pendingOps.peek();
				if (pendingOp.equals(oldOperand))
				{
					pendingOp.setPayload(operand);
					break;
				}
				// 没找到，弹出栈顶运算符并以当前操作数作为其左子节点
				operand = attachFromStack(pendingOps, operand);
			}
		}
	}

	/**
	 * 是否可以接受给定的运算符
	 * 根据已填充的操作数槽位和挂起的运算符判断
	 *
	 * @param operator 已识别出的运算符
	 * @param unaryMinus 当运算符为减号且可被接受时置为 true
	 */
	public boolean canAcceptOperator(ExpressionNode operator, BooleanHolder unaryMinus)
	{
		// unaryMinus is set only where a subtraction is accepted in place of an operand, at the
		// start or after an operator. A queued operator blocks those cases.
		boolean status = true;

		if (hasSecondOperator())
		{
			if (!hasThirdOperand())
			{
				if (hasSecondOperand())
				{
					if (pendingQueue != null && pendingQueue.size() > 0)
					{
						status = false;
					}
					else if (operatorStack != null && operatorStack.size() > 0
							&& operator.getActionType() == ActionType.SubtractionType)
					{
						unaryMinus.setFlag(true);
					}
					else
					{
						status = false;
					}
				}
				else
				{
					status = false;
				}
			}
		}
		else if (hasFirstOperator())
		{
			if (hasThirdOperand())
			{
				status = false;
			}
			else if (!hasSecondOperand())
			{
				if (hasFirstOperand())
				{
					if (pendingQueue != null && pendingQueue.size() > 0)
					{
						status = false;
					}
					else if (operatorStack != null && operatorStack.size() > 0
							&& operator.getActionType() == ActionType.SubtractionType)
					{
						unaryMinus.setFlag(true);
					}
					else
					{
						status = false;
					}
				}
				else
				{
					// The first operator needs the first operand
					status = false;
				}
			}
		}
		else if (hasThirdOperand())
		{
			status = false;
		}
		else if (hasSecondOperand())
		{
			status = false;
		}
		else if (hasFirstOperand())
		{
			status = true;
		}
		else
		{
			if (pendingQueue != null && pendingQueue.size() > 0)
			{
				status = false;
			}
			else if (operator.getActionType() == ActionType.SubtractionType)
			{
				unaryMinus.setFlag(true);
			}
			else
			{
				status = false;
			}
		}
		return status;
	}

	/**
	 * Returns false after adding exactly one message for the first problem: two adjacent
	 * NegativeType entries in the stack, two adjacent factorials of either kind in the queue, or a
	 * queued ExponentType without payload. Any other type resets the run count.
	 */
	public boolean validateSequence(Stack operatorStack, Queue pendingQueue)
	{
		boolean status = false;

		if (operatorStack != null)
		{
			int count = 0;

			Iterator iterator = operatorStack.iterator();
			while (iterator.hasNext())
			{
				ExpressionNode token = (ExpressionNode) iterator.next();

				if (token.getActionType() == ActionType.NegativeType)
				{
					++count;

					if (count >= 2)
					{
						this.context.getErrors().add(CalcMessage.ofSpan(token, "CalculateMinusTooMuch"));
						return status;
					}
				}
				else
				{
					count = 0;
				}
			}
		}

		int count = 0;
		Iterator iterator = pendingQueue.iterator();
		while (iterator.hasNext())
		{
			ExpressionNode token = (ExpressionNode) iterator.next();

			if (token.getActionType() == ActionType.FactorialType || token.getActionType() == ActionType.Factorial2Type)
			{
				++count;

				if (count >= 2)
				{
					this.context.getErrors().add(CalcMessage.ofSpan(token, "CalculateFactorialTooMuch"));
					return status;
				}
			}
			else
			{
				if (token.getActionType() == ActionType.ExponentType && token.getPayload() == null)
				{
					this.context.getErrors().add(CalcMessage.ofSpan(token, "CalculatePowMissingParameters"));
					return status;
				}
				count = 0;
			}
		}

		return true;
	}

	/**
	 * set second operand
	 **/
	public void setSecondOperand(ExpressionNode operand)
	{
		secondOperand = operand;
	}

	/**
	 * check for first operand
	 **/
	public boolean hasFirstOperand()
	{
		return firstOperand != null;
	}

	/**
	 * set third operand
	 **/
	public void setThirdOperand(ExpressionNode operand)
	{
		thirdOperand = operand;
	}

	/**
	 * check for second operand
	 **/
	public boolean hasSecondOperand()
	{
		return secondOperand != null;
	}

	/**
	 * set first operator
	 **/
	public void setFirstOperator(ExpressionNode operator)
	{
		firstOperator = operator;
	}

	/**
	 * check for third operand 
	 **/
	public boolean hasThirdOperand()
	{
		return thirdOperand != null;
	}

	/**
	 * set second operator
	 **/
	public void setSecondOperator(ExpressionNode operator)
	{
		secondOperator = operator;
	}

	public boolean hasFirstOperator()
	{
		return firstOperator != null;
	}

	/**
	 * push a new operator onto the stack
	 **/
	public void pushOperator(ExpressionNode operator)
	{
		operatorStack.push(operator);
	}

	/**
	 * Check for second operator
	 */
	public boolean hasSecondOperator()
	{
		return secondOperator != null;
	}

	/**
	 * Joins the first and second operands under the first operator, stores the
	 * result in the first operand slot and moves the third operand and second operator down
	 */
	protected void shiftSlots()
	{
		firstOperator.setLeft(firstOperand);
		firstOperator.setRight(secondOperand);
		secondOperand = thirdOperand;
		firstOperand = firstOperator;
		firstOperator = secondOperator;
		secondOperator = null;
	}

	/**
	 * add an operator to the pending queue
	 **/
	public void enqueue(ExpressionNode operator)
	{
		pendingQueue.offer(operator);
	}

	/**
	 * Requires a non-null second operator; it and the third operand are always empty afterwards.
	 */
	protected void rotateSlots()
	{
		// join second and third operands under the second operator
		secondOperator.setLeft(secondOperand);
		secondOperator.setRight(thirdOperand);
		// clear third operand
		thirdOperand = null;
		// update second operand
		secondOperand = secondOperator;
		// clear second operator
		secondOperator = null;
	}


	public boolean addOperator(ExpressionNode operator)
	{
		boolean status = false;

		if (advanceSlots())
		{
			if (!hasFirstOperator())
			{
				setFirstOperator(operator);
			}
			else
			{
				if (hasSecondOperator())
				{
					resolveSlots();
				}

				setSecondOperator(operator);

				// An operator that does not bind tighter than the first operator folds the left
				// part at once. For a - b + c, first becomes (a - b), second becomes c and '+'
				// becomes the first operator.
				if (this.secondOperator.comparePrecedence(this.firstOperator) <= 0)
				{
					shiftSlots();
				}
			}

			// If the error list is empty, no errors were detected.
			if (this.context.getErrors().size() == 0)
			{
				status = true;
			}
		}
		return status;
	}

	public ExpressionNode finish(ExpressionNode operand)
	{
		ExpressionNode ret = this.reduceAll(operand, this.pendingStack, this.pendingQueue);
		// Dropped so the same stacked operators are never applied to a later operand.
		this.pendingStack = null;
		return ret;
	}

	protected void resolveSlots()
	{
		if (hasFirstOperator() && hasSecondOperator())
		{
			// 第二个运算符优先级不高于第一个时合并前两个操作数，否则合并后两个操作数
			if (secondOperator.comparePrecedence(firstOperator) <= 0)
			{
				shiftSlots();
			}

			else
			{
				// The second operator binds tighter, so second and third are combined. For a + b *
				// c, second becomes (b * c) and '+' stays the first operator.
				rotateSlots();
			}
		}
	}

	protected void reset()
	{
		if (hasFirstOperand())
		{
			firstOperand = null;
		}
		if (hasSecondOperand())
		{
			secondOperand = null;
		}
		if (hasThirdOperand())
		{
			thirdOperand = null;
		}
		if (hasFirstOperator())
		{
			firstOperator = null;
		}
		if (hasSecondOperator())
		{
			secondOperator = null;
		}

		if (operatorStack != null)
		{
			operatorStack.clear();
		}
		// Cleared rather than nulled, so addOperand still calls advanceSlots afterwards.
		if (pendingStack != null)
		{
			pendingStack.clear();
		}
		if (pendingQueue != null)
		{
			pendingQueue.clear();
		}
	}

	protected void attachSlots(ExpressionNode operand)
	{
		// Builds first-op-second and hangs it on the left of operand if that is free, otherwise on
		// the right.
		if (hasFirstOperator())
		{
			firstOperator.setLeft(firstOperand);
			firstOperator.setRight(secondOperand);
			firstOperand = null;
			secondOperand = null;

			if (operand.getLeft() == null)
			{
				operand.setLeft(firstOperator);
			}
			else
			{
				operand.setRight(firstOperator);
			}
			firstOperator = null;
		}
		else
		{
			operand.setLeft(firstOperand);
			firstOperand = null;
		}
	}

	public boolean advanceSlots()
	{
		// Pending operators apply to the most recently filled operand slot.
		if (this.hasThirdOperand())
		{
			this.setThirdOperand(this.finish(this.thirdOperand));
		}
		else if (this.hasSecondOperand())
		{
			this.setSecondOperand(this.finish(this.secondOperand));
		}
		else
		{
			this.setFirstOperand(this.finish(this.firstOperand));
		}
		return this.context.getErrors().size() == 0;
	}

	/**
	 * Adds a general purpose operand onto the slots.
	 * @param operand the operand to add
	 * @return true if the operand was added to a slot, false if an error occurred
	 */
	public boolean addOperand(ExpressionNode operand)
	{
		boolean status;

		ExpressionNode pendingLog;
		// 栈中有缺少参数的对数运算
		if ((pendingLog = findPendingLog()) != null && this.context.matches(Symbols.OPEN_PAREN))
		{
			replaceOperand(operand, pendingLog, operatorStack);
			status = true;
		}
		else if (hasPendingExponent())
		{
			lastQueued().setPayload(operand);
			status = true;
		}
		else if (this.hasThirdOperand())
		{
			this.resolveSlots();
			status = this.addOperand(operand);
		}		
		else
		{
			if (this.pendingStack != null)
			{
				status = this.advanceSlots();

				if (!status)
				{
					return status;
				}
			}
			else if (this.pendingQueue != null && this.pendingQueue.size() > 0)
			{
				this.context.getErrors().add(CalcMessage.ofSpan((ExpressionNode) this.pendingQueue.peek(), "CalculateOperatorPosstionIsError"));
				status = false;
				return status;
			}

			// Not complete means an operator was expected, so two operands are adjacent. A square
			// root at the bottom of the stack absorbs the previous operand; otherwise an implicit
			// multiplication is inserted when canFollow allows it.
			if (!this.isComplete())
			{
				ExpressionNode nextToken;

				if (this.operatorStack != null && this.operatorStack.size() > 0)
				{
					// Stack iteration starts at the bottom, so this is the earliest stacked
					// operator, not the top.
					nextToken = this.bottomOperator();
				}
				else
				{
					// without pending operators, check the operand itself
					nextToken = operand;
				}

				if (nextToken.getActionType() == ActionType.SqureRootType)
				{
					if (this.hasSecondOperand())
					{
						nextToken.setPayload(this.secondOperand);
						this.secondOperand = null;
					}
					else
					{
						nextToken.setPayload(this.firstOperand);
						this.firstOperand = null;
					}
				}
				else
				{
					ExpressionNode lastToken = null;

					if (!this.hasSecondOperand())
					{
						lastToken = this.firstOperand;
					}
					else if (!this.hasThirdOperand())
					{
						lastToken = this.secondOperand;
					}

					if (!lastToken.canFollow(nextToken))
					{
						// An operator is missing between the two operands.
						this.context.getErrors().add(CalcMessage.ofSpan(operand, "CalculateMissingOperators"));

						status = false;
						return status;
					}
					else if (!this.addOperator(new ExpressionNode(ActionType.MultiplicationType, operand.getSource())))
					{
						status = false;
						return status;
					}
				}
			}

			// Move the collected operators onto a new pending stack.
			this.pendingStack = new Stack();

			if (this.operatorStack != null)
			{
				this.pendingStack.addAll(this.operatorStack);
				this.operatorStack.clear();
			}

			if (!this.hasFirstOperand())
			{
				this.firstOperand = operand;
			}
			else if (!this.hasSecondOperand())
			{
				this.secondOperand = operand;
			}
			else if (!this.hasThirdOperand())
			{
				this.thirdOperand = operand;
			}
			status = true;
		}

		return status;
	}

	public ExpressionNode lastQueued()
	{
		ExpressionNode ret = null;
		if ((pendingQueue != null) && (pendingQueue.size() != 0))
		{
			// The cast holds only while pendingQueue is the LinkedList created at construction.
			ret = ((LinkedList<ExpressionNode>) pendingQueue).getLast();
		}
		return ret;
	}

	/**
	 * check if queue has incomplete power operation
	 * 检查队列是否有不完整的幂运算
	 **/
	public boolean hasPendingExponent()
	{
		if (pendingQueue != null && pendingQueue.size() > 0)
		{
			ExpressionNode last = lastQueued();
			switch (last.getActionType())
			{
			case ExponentType:
				return last.getPayload() == null;
			default:
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	public ExpressionNode peekOperator()
	{
		ExpressionNode ret = null;
		if ((operatorStack != null) && (operatorStack.size() != 0))
		{
			ret = (ExpressionNode) operatorStack.peek();
		}
		return ret;
	}

	public ExpressionNode bottomOperator()
	{
		ExpressionNode ret = null;
		if ((operatorStack != null) && (operatorStack.size() != 0))
		{
			ret = (ExpressionNode) operatorStack.iterator().next();
		}
		return ret;
	}

	/**
	 * 从栈顶开始查找缺少参数的对数运算符
	 */
	public ExpressionNode findPendingLog()
	{
		// Searches from the top down, so the innermost waiting LogType is returned.
		if (operatorStack != null && operatorStack.size() > 0)
		{
			ListIterator iterator = operatorStack.listIterator(operatorStack.size());

			while (iterator.hasPrevious())
			{
				ExpressionNode previous = (ExpressionNode) iterator.previous();

				switch (previous.getActionType())
				{
				// 堆栈中的对数运算
				case LogType:
					if (previous.getPayload() == null)
					{
						return previous;
					}
					break;

				default:
					break;
				}
			}
		}

		return null;
	}

	/**
	 * 检查当前表达式是否已经填满
	 */
	public boolean isComplete()
	{
		// True when the next slot expects an operand: no operands yet, or every operand slot is
		// followed by its operator.
		boolean status = true;
		if (hasFirstOperand())
		{
			if (!hasFirstOperator())
			{
				status = false;
			}
			else if (hasSecondOperand())
			{
				if (!hasSecondOperator())
				{
					status = false;
				}
				else if (hasThirdOperand())
				{
					status = false;
				}
			}
		}
		return status;
	}
}
