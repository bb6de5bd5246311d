/*
 * Represents one node of a parsed calculator expression, tied by a start/length span to the text
 * of a Labeled source. Each node records its kind (ActionType) and constant kind, and links to a
 * left and right operand, a parent, an optional list of children and an optional payload that may
 * itself be a node. Static and instance classifiers sort kinds into prefix functions, postfix
 * operators, aggregates, rounding functions, variables and binary operators; precedence values and
 * canFollow use these groups for ordering and adjacency checks. Tree queries recurse through left,
 * right, children and a node payload, while the span methods work out the covered source text.
 * setLeft and setRight fill in parent links, and the index, flattened-stack and trig caches are
 * filled on first use and never cleared by those setters, so build the tree fully before querying
 * it.
 */
package com.telvoria.calc;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public class ExpressionNode {
    
    
    
    /**
     * getNodeText and getTextSpan cut their text out of this source's label, using start and
     * length as character offsets.
     */
    private Labeled source;
    
    private double value;
    
    /**
     * Integer.MIN_VALUE means the node has no position in the source; getNodeText, getMinIndex and
     * getMaxIndex all check for that sentinel.
     */
    private int start = Integer.MIN_VALUE;
    
    /**
     * Together with start this gives the end offset start + length; MIN_VALUE means unknown, and
     * getMaxIndex then ignores this node's own span.
     */
    private int length = Integer.MIN_VALUE;
    
    /**
     * getMinIndex reuses this only once it is non-negative, so a node whose subtree has no
     * position is recomputed on every call.
     */
    private int minIndexCache = Integer.MIN_VALUE;
    
    private int maxIndexCache = Integer.MIN_VALUE;
    
    /**
     * Stays null until setBigValue is called.
     */
    private BigDecimal bigValue = null;
    
    /**
     * canFollow and isConstant read this to tell plain decimal numbers, e and pi apart from other
     * literals.
     */
    private ConstType constType = ConstType.NumberConstNone;
    
    /**
     * The constructor sets this to true whenever the start it receives is negative, which includes
     * the MIN_VALUE start used by the two-argument constructor.
     */
    private boolean noSource = false;
    
    private ExpressionNode left;
    
    private ExpressionNode right;
    
    private ExpressionNode parent;
    
    /**
     * May hold any object, but the tree queries descend into it only when it is an ExpressionNode.
     */
    private Object payload;
    
    /**
     * Created by addChild on the first insert; hasNoChildren treats null and empty alike.
     */
    private List children = null;
    
    private boolean marked = false;
    
    private ActionType actionType = ActionType.NumberActionTypeNone;
    
    /**
     * Holds the preorder stack that getFlattened builds on its first call, or whatever stack
     * setNodeStack puts in its place.
     */
    private Stack nodeStack;
    
    private String text;
    
    /**
     * Memo for isInsideTrig; it is only meaningful once parentTrigChecked is true.
     */
    private boolean parentTrigResult = false;
    
    private boolean parentTrigChecked = false;
    
    /**
     * Builds a node with no payload.
     */
    public ExpressionNode( ActionType type, int start, int length,
            Labeled source ) {
        this( null, type, start, length, source );
    }
    
    /**
     * Builds a node with no position, so getNodeText gives "" (or "root" for the root kind) and
     * the index methods rely on descendants only.
     */
    public ExpressionNode( ActionType type, Labeled source ) {
        this( null, type, Integer.MIN_VALUE, Integer.MIN_VALUE, source );
    }
    
    
    /**
     * Both index caches start at MIN_VALUE so that the first getMinIndex or getMaxIndex call
     * computes them.
     */
    public ExpressionNode( Object payload, ActionType type, int start, int length,
            Labeled source ) {
        this.source = source;
        this.payload = payload;
        this.actionType = type;
        this.start = start;
        this.length = length;
        this.maxIndexCache = Integer.MIN_VALUE;
        this.minIndexCache = Integer.MIN_VALUE;
        if( start < 0 ) {
            this.noSource = true;
        }
        else {
            this.noSource = false;
        }
    }
    
    /**
     * The set covers prefix and function kinds that take an operand: roots, brackets, absolute
     * value, functions, negation and base conversions. Addition, subtraction, multiplication and
     * division are not in it; isBinaryOperator covers those.
     */
    public static boolean isOperatorType( ActionType act ) {
        boolean result;
        switch( act ) {
            case AbsoluteType:
            case SqureRootType:
            case SqureRootType3:
            case SqureRootType4:
            case BracketsType:
            case BracketsParamsType:
            case SinType:
            case CosType:
            case TanType:
            case SinhType:
            case CoshType:
            case TanhType:
            case ArcsinType:
            case ArccosType:
            case ArctanType:
            case ArcsinhType:
            case ArccoshType:
            case ArctanhType:
            case SumType:
            case AverageType:
            case MinType:
            case MaxType:
            case GcdType:
            case LcmType:
            case RandBetweenType:
            case ModType:
            case TruncType:
            case CeilType:
            case FloorType:
            case DegreesType:
            case RadiansType:
            case RoundType:
            case LogType:
            case Log10Type:
            case LogEType:
            case NegativeType:
            case SumFromToType:
            case MultiplyFromToType:
            case IntegrationType:
            case OctalType:
            case HexType:
            case BinaryType:
            case DecimalType:
            case CombinationType:
            case ArrangementType:
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }
    
    /**
     * These kinds follow their operand; getPrecedence ranks all five at 40.
     */
    public static boolean isPostfixType( ActionType act ) {
        boolean result;
        switch( act ) {
            case ExponentType:
            case PercentType:
            case PercentThousandType:
            case FactorialType:
            case Factorial2Type:
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }
    
    /**
     * isSpecialFunction joins this group with isRoundingType; GcdType and LcmType sit in both
     * groups.
     */
    public boolean isAggregateType( ) {
        boolean result;
        switch( actionType ) {
            case SumType:
            case AverageType:
            case MinType:
            case MaxType:
            case GcdType:
            case LcmType:
            case SumFromToType:
            case MultiplyFromToType:
            case IntegrationType:
            case CombinationType:
            case ArrangementType:
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }
    
    /**
     * Besides ceil, floor and round, the group holds mod, rand-between and the four
     * base-conversion kinds; TruncType is not in it.
     */
    public boolean isRoundingType( ) {
        boolean result;
        switch( actionType ) {
            case RandBetweenType:
            case ModType:
            case CeilType:
            case FloorType:
            case RoundType:
            case OctalType:
            case HexType:
            case BinaryType:
            case DecimalType:
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }
    
    public boolean isSpecialFunction( ) {
        return isRoundingType( ) || isAggregateType( );
    }
    
    public boolean isBrackets( ) {
        return ( actionType == ActionType.BracketsType );
    }
    
    public boolean isBracketsParams( ) {
        return ( actionType == ActionType.BracketsParamsType );
    }
    
    public boolean isAbsolute( ) {
        return ( actionType == ActionType.AbsoluteType );
    }
    
    public final ExpressionNode getLeft( ) {
        return this.left;
    }
    
    public final ExpressionNode getRight( ) {
        return this.right;
    }
    
    public final ExpressionNode getParent( ) {
        return this.parent;
    }
    
    /**
     * Higher numbers bind tighter: for example multiplication gets 20 and addition 10, so
     * comparePrecedence on a multiplication node against an addition node returns 1. Numbers,
     * variables, the root and any kind not listed fall to 0.
     */
    public int getPrecedence( ) {
        int result;
        
        switch( actionType ) {
            case AdditionType:
            case SubtractionType:
                result = 10;
                break;
            case MultiplicationType:
            case DivisionType:
                result = 20;
                break;
            case AbsoluteType:
            case BracketsType:
            case BracketsParamsType:
                result = 30;
                break;
            case ExponentType:
            case PercentType:
            case PercentThousandType:
            case FactorialType:
            case Factorial2Type:
                result = 40;
                break;
            case SqureRootType:
            case SqureRootType3:
            case SqureRootType4:
            case SinType:
            case CosType:
            case TanType:
            case SinhType:
            case CoshType:
            case TanhType:
            case ArcsinType:
            case ArccosType:
            case ArctanType:
            case ArcsinhType:
            case ArccoshType:
            case ArctanhType:
            case SumType:
            case AverageType:
            case MinType:
            case MaxType:
            case GcdType:
            case LcmType:
            case RandBetweenType:
            case ModType:
            case TruncType:
            case CeilType:
            case FloorType:
            case DegreesType:
            case RadiansType:
            case RoundType:
            case LogType:
            case Log10Type:
            case LogEType:
            case NegativeType:
            case SumFromToType:
            case MultiplyFromToType:
            case IntegrationType:
            case OctalType:
            case HexType:
            case BinaryType:
            case DecimalType:
            case CombinationType:
            case ArrangementType:
                result = 50;
                break;
            default:
                result = 0;
        }
        return result;
    }
    
    public final ConstType getConstType( ) {
        return this.constType;
    }
    
    
    public final ActionType getActionType( ) {
        return this.actionType;
    }
    
    public List getChildren( ) {
        return this.children;
    }
    
    /**
     * Counts parent links up to a node whose parent is null, so a node whose parent was never set
     * reports 0. Parent links exist only where setLeft or setRight placed the node.
     */
    public int getDepth( ) {
        ExpressionNode x = this;
        int i = 0;
        while( ( x = x.getParent( ) ) != null ) {
            i++;
        }
        return i;
    }
    
    /**
     * Gives one tab more than the depth, so a node at depth 2 gets three tabs; dump uses this to
     * indent nested operands.
     */
    public String getIndent( ) {
        int depth = getDepth( );
        StringBuffer b = new StringBuffer( "\t" );
        for( int i = 0; i < depth; i++ ) {
            b.append( "\t" );
        }
        return b.toString( );
    }
    
    /**
     * The root kind always prints as "root"; otherwise text is cut from the source only when start
     * is set and length is non-negative, and "" is returned when either is missing.
     */
    public String getNodeText( ) {
        return this.actionType == ActionType.NumberTreeRootType ? "root" : this.start != Integer.MIN_VALUE
                && this.length >= 0 ? source.getLabel( ).substring( start,
                start + length ) : "";
    }
    
    /**
     * Writes "<node", the class name, "><", the node text and ">", then the left and right
     * subtrees on indented lines, and closes with ")". The right subtree is printed only when a
     * left one exists.
     */
    public String dump( ) {
        String txt = getNodeText( );
        StringBuffer result = new StringBuffer( );
        result.append( "<node" ).append( getClass( ).getName( ) ).append(
                "><" ).append( txt ).append( ">" );
        
        if( left != null ) {
            result.append( "\n" ).append( getIndent( ) ).append( "=left:" )
                    .append( left.dump( ) );
            if( right != null ) {
                result.append( "\n" ).append( getIndent( ) ).append( "=right:" )
                        .append( right.dump( ) );
            }
        }
        result.append( ")" );
        return result.toString( );
    }
    
    /**
     * Does a preorder walk (node, then its left subtree, then its right), pushing each node onto
     * result as it is first reached, so the last node visited ends up on top. For A with left B
     * and right C, result becomes A, B, C with C on top. The stack is built once and reused on
     * later calls.
     */
    public Stack getFlattened( ) {
        Stack result;
        if( nodeStack == null ) {
            result = new Stack( );
            Stack stack = new Stack( );
            ExpressionNode node = this;
            while( node != null || !stack.isEmpty( ) ) {
                while( node != null ) {
                    stack.push( node );
                    result.push( node );
                    node = node.getLeft( );
                }
                if( !stack.isEmpty( ) ) {
                    ExpressionNode temp = (ExpressionNode) stack.peek( );
                    stack.pop( );
                    node = temp.getRight( );
                }
            }
            nodeStack = result;
        }
        else {
            result = nodeStack;
        }
        return result;
    }
    
    public final void setValue( double value ) {
        this.value = value;
    }
    
    public final void setLength( int length ) {
        this.length = length;
    }
    
    public final void setConstType( ConstType constType ) {
        this.constType = constType;
    }
    
    /**
     * Also points the new child's parent back at this node, which getDepth, isChildOfTrig and
     * isInsideTrig depend on.
     */
    public final void setLeft( ExpressionNode left ) {
        this.left = left;
        if( this.left != null ) {
            this.left.setParent( this );
        }
    }
    
    public final void setPayload( Object payload ) {
        this.payload = payload;
    }
    
    public void setText( String text ) {
        this.text = text;
    }
    
    public void setBigValue( BigDecimal bigValue ) {
        this.bigValue = bigValue;
    }
    
    public void setNodeStack( Stack nodeStack ) {
        this.nodeStack = nodeStack;
    }
    
    public void setMarked( boolean b ) {
        this.marked = b;
    }
    
    public final double getValue( ) {
        return this.value;
    }
    
    /**
     * Like setLeft, sets the child's parent link so upward walks reach this node.
     */
    public final void setRight( ExpressionNode right ) {
        this.right = right;
        if( this.right != null ) {
            this.right.setParent( this );
        }
    }
    
    public final int getStart( ) {
        return this.start;
    }
    
    public void setActionType( ActionType type ) {
        this.actionType = type;
    }
    
    public void setParent( ExpressionNode parent ) {
        this.parent = parent;
    }
    
    /**
     * Returns 0, 1 or -1 according to whether this node's precedence is equal to, higher than or
     * lower than the other node's; node must not be null.
     */
    public int comparePrecedence( ExpressionNode node ) {
        return this.getPrecedence( ) == node.getPrecedence( ) ? 0 : this.getPrecedence( ) > node.getPrecedence( ) ? 1
                : -1;
    }
    
    public final Labeled getSource( ) {
        return source;
    }
    
    public final BigDecimal getBigValue( ) {
        return bigValue;
    }
    
    /**
     * Decides whether this node may directly follow previous, which must not be null. Whatever
     * this literal's own const type, a number may follow another number only when the previous one
     * is e or pi. Nothing may follow a NegativeType operator, and after a postfix only a number,
     * postfix or variable may come. A variable may not follow a number or a postfix. Any previous
     * kind outside these groups, such as a binary operator, falls through to false, as does a
     * current node outside them.
     */
    public boolean canFollow( ExpressionNode previous ) {
        if( this.isNumberLiteral( ) ) {
            if( previous.isNumberLiteral( ) )
                return
                        ( this.constType == ConstType.NumberConstDefault ) ? previous.getConstType( ) == ConstType.NumberConstEType ||
                                previous.getConstType( ) == ConstType.NumberConstPIType
                                : previous.getConstType( ) == ConstType.NumberConstEType ||
                                        previous.getConstType( ) == ConstType.NumberConstPIType;
            if( previous.isOperator( ) )
                return previous.getActionType( ) != ActionType.NegativeType;
            if( previous.isPostfix( ) )
                return true;
            if( previous.isVariable( ) )
                return true;
        }
        else if( this.isOperator( ) ) {
            if( previous.isNumberLiteral( ) )
                return previous.getConstType( ) == ConstType.NumberConstEType || previous.getConstType( ) == ConstType.NumberConstPIType;
            if( previous.isOperator( ) )
                return previous.getActionType( ) != ActionType.NegativeType;
            if( previous.isPostfix( ) )
                return false;
            if( previous.isVariable( ) )
                return true;
        }
        else if( this.isPostfix( ) ) {
            if( previous.isNumberLiteral( ) )
                return false;
            if( previous.isOperator( ) )
                return previous.getActionType( ) != ActionType.NegativeType;
            if( previous.isPostfix( ) )
                return true;
            if( previous.isVariable( ) )
                return true;
        }
        else if( this.isVariable( ) ) {
            if( previous.isNumberLiteral( ) )
                return false;
            if( previous.isPostfix( ) )
                return false;
            return true;
        }
        return false;
    }
    
    /**
     * Creates the list on the first call; duplicates are kept.
     */
    public void addChild( ExpressionNode child ) {
        if( this.children == null ) {
            this.children = new ArrayList( );
        }
        this.children.add( child );
    }
    
    public boolean isMarked( ) {
        return this.marked;
    }
    
    public String getText( ) {
        return this.text;
    }
    
    public final Object getPayload( ) {
        return payload;
    }
    
    /**
     * Takes the smallest start found in the left, right and node-payload subtrees, skipping
     * MIN_VALUE entries, and then weighs it against this node's own start.
     */
    public int getMinIndex( ) {
        int result;
        if( minIndexCache >= 0 ) {
            result = minIndexCache;
        }
        else {
            // Integer.MIN_VALUE means "no position", as in getMaxIndex: a real right or payload
            // value replaces an absent left value.
            int lval = left != null ? left.getMinIndex( ) : Integer.MIN_VALUE;
            if( right != null ) {
                int rval = right.getMinIndex( );
                if( lval == Integer.MIN_VALUE || rval != Integer.MIN_VALUE && rval < lval ) {
                    lval = rval;
                }
            }
            if( payload != null && payload instanceof ExpressionNode ) {
                int rval = ( (ExpressionNode) payload ).getMinIndex( );
                if( lval == Integer.MIN_VALUE || rval != Integer.MIN_VALUE && rval < lval ) {
                    lval = rval;
                }
            }
            // With no own start the descendant minimum is used. Otherwise the own start wins when
            // it is smaller or when the descendants gave nothing (MIN_VALUE is negative). Example:
            // start 5 and children minimum 2 gives 2; start 5 and no positioned children gives 5.
            minIndexCache = start == Integer.MIN_VALUE ? lval : lval > start
                    || lval < 0 ? start : lval;
            result = minIndexCache;
        }
        return result;
    }
    
    
    /**
     * Takes the largest end offset from the left, right and node-payload subtrees and from this
     * node's own start + length; MIN_VALUE entries count as absent. The result is cached only when
     * it is non-negative.
     */
    public int getMaxIndex( ) {
        int result;
        if( maxIndexCache >= 0 )
            result = maxIndexCache;
        else {
            int lval = left != null ? left.getMaxIndex( ) : Integer.MIN_VALUE;
            int rval;
            if( right != null ) {
                rval = right.getMaxIndex( );
                if( lval == Integer.MIN_VALUE
                        || rval != Integer.MIN_VALUE && rval > lval ) {
                    lval = rval;
                }
            }
            // No check on lval is needed here, because any real rval exceeds MIN_VALUE and so
            // replaces an absent lval.
            if( payload != null && payload instanceof ExpressionNode ) {
                rval = ( (ExpressionNode) payload ).getMaxIndex( );
                if( rval != Integer.MIN_VALUE && lval < rval )
                    lval = rval;
            }
            // The node's own end counts only when both start and length are set; for example start
            // 3 and length 2 give 5, and a right subtree ending at 9 then makes the result 9.
            rval = start == Integer.MIN_VALUE || length == Integer.MIN_VALUE ? Integer.MIN_VALUE
                    : start + length;
            if( lval != Integer.MIN_VALUE ) {
                if( rval != Integer.MIN_VALUE ) {
                    maxIndexCache = rval > lval ? rval : lval;
                }
                else {
                    maxIndexCache = lval;
                }
            }
            else {
                maxIndexCache = rval;
            }
            result = maxIndexCache;
        }
        return result;
    }
    
    /**
     * Returns the source text spanning the whole subtree when min and max form a non-empty range
     * inside the label, and falls back to getNodeText otherwise. Example: in "2+3*4", a "*" node
     * at 3 (length 1) with operands at 2 and 4 gives min 2, max 5 and so "3*4".
     */
    public String getTextSpan( ) {
        int max = getMaxIndex( );
        int min = getMinIndex( );
        int sourceLength = source.getLabel( ).length( );
        if( max != Integer.MIN_VALUE && min != Integer.MIN_VALUE && max > min
                && max <= sourceLength && min >= 0 ) {
            return source.getLabel( ).substring( min, max );
        }
        return getNodeText( );
    }
    
    public boolean isRoot( ) {
        return ( actionType == ActionType.NumberTreeRootType );
    }
    
    public boolean isBinaryOperator( ) {
        boolean result;
        switch( actionType ) {
            case AdditionType:
            case SubtractionType:
            case MultiplicationType:
            case DivisionType:
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }
    
    public boolean isNumberLiteral( ) {
        return actionType == ActionType.NumberOnlyType;
    }
    
    /**
     * Only the three basic functions and their inverses count; the hyperbolic kinds are left out.
     */
    public boolean isTrigonometric( ) {
        boolean result;
        switch( actionType ) {
            case SinType:
            case CosType:
            case TanType:
            case ArcsinType:
            case ArccosType:
            case ArctanType:
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }
    
    /**
     * Checks this node first, then children, the payload node, left and right, and stops at the
     * first match.
     */
    public boolean hasTrigonometric( ) {
        boolean result = isTrigonometric( );
        if( !result && children != null && !children.isEmpty( ) ) {
            for( Iterator it = children.iterator( ); it.hasNext( ); ) {
                if( ( (ExpressionNode) it.next( ) ).hasTrigonometric( ) ) {
                    result = true;
                    break;
                }
            }
        }
        if( !result ) {
            result = payload != null && payload instanceof ExpressionNode
                    && ( (ExpressionNode) payload ).hasTrigonometric( );
        }
        if( !result ) {
            result = left != null && left.hasTrigonometric( );
            if( !result ) {
                result = right != null && right.hasTrigonometric( );
            }
        }
        return result;
    }
    
    /**
     * Looks only at the direct parent; isInsideTrig walks all ancestors.
     */
    public boolean isChildOfTrig( ) {
        return parent == null ? false : parent.isTrigonometric( );
    }
    
    /**
     * Walks up the parent chain until it finds a trigonometric ancestor, and stores the answer on
     * each node it checks so later calls return at once. A node with no parent answers false.
     */
    public boolean isInsideTrig( ) {
        boolean result;
        if( parentTrigChecked ) {
            result = parentTrigResult;
        }
        else if( isChildOfTrig( ) ) {
            parentTrigChecked = true;
            result = parentTrigResult = true;
        }
        else if( parent != null && parent.isInsideTrig( ) ) {
            parentTrigChecked = true;
            result = parentTrigResult = true;
        }
        else {
            // parentTrigResult keeps its default false, so the cached answer is false.
            parentTrigChecked = true;
            result = false;
        }
        return result;
    }
    
    public boolean isVariable( ) {
        boolean result;
        switch( actionType ) {
            case XType:
            case YType:
            case ZType:
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }
    
    /**
     * Searches in the same order and with the same early stop as hasTrigonometric, matching the X,
     * Y and Z kinds.
     */
    public boolean hasVariable( ) {
        boolean result = isVariable( );
        if( !result && children != null && !children.isEmpty( ) ) {
            for( Iterator it = children.iterator( ); it.hasNext( ); ) {
                if( ( (ExpressionNode) it.next( ) ).hasVariable( ) ) {
                    result = true;
                    break;
                }
            }
        }
        if( !result ) {
            result = ( payload != null && payload instanceof ExpressionNode && ( (ExpressionNode) payload ).hasVariable( ) );
        }
        if( !result ) {
            result = left != null && left.hasVariable( );
            if( !result ) {
                result = right != null && right.hasVariable( );
            }
        }
        return result;
    }
    
    public boolean hasNoChildren( ) {
        return this.children == null ? true : this.children.isEmpty( );
    }
    
    /**
     * True only when the payload is a node, which is the case in which the recursive queries
     * descend into it.
     */
    public boolean hasExtraNode( ) {
        return this.payload != null && ( this.payload instanceof ExpressionNode );
    }
    
    /**
     * Gathers the ActionType of every X, Y or Z node in this node, its children, the payload node
     * and both operands; the set drops duplicates, so an expression using x twice yields one
     * entry.
     */
    public Set collectVariableTypes( ) {
        Set result = new HashSet( );
        if( isVariable( ) ) {
            result.add( this.actionType );
        }
        if( !hasNoChildren( ) ) {
            for( Iterator it = this.children.iterator( ); it.hasNext( ); ) {
                ExpressionNode step = (ExpressionNode) it.next( );
                result.addAll( step.collectVariableTypes( ) );
            }
        }
        if( hasExtraNode( ) ) {
            result.addAll( ( (ExpressionNode) payload ).collectVariableTypes( ) );
        }
        if( left != null ) {
            result.addAll( left.collectVariableTypes( ) );
        }
        if( right != null ) {
            result.addAll( right.collectVariableTypes( ) );
        }
        return result;
    }
    
    public boolean isOperator( ) {
        return isOperatorType( this.actionType );
    }
    
    /**
     * Decimal numbers, e and pi are constants; NumberConstNone and the hex, octal and binary
     * literals are not.
     */
    public boolean isConstant( ) {
        return ( ( this.constType == ConstType.NumberConstDefault )
                || ( this.constType == ConstType.NumberConstEType ) || ( this.constType == ConstType.NumberConstPIType ) );
    }
    
    public boolean isPostfix( ) {
        return isPostfixType( this.actionType );
    }
    
    /**
     * Gives the full recursive dump text, so printing a large tree builds a long string.
     */
    @Override
    public String toString( ) {
        return dump( );
    }
}
