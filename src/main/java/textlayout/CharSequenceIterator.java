package textlayout;

import java.text.CharacterIterator;

/**
 * 字符序列迭代器，实现CharSequence的CharacterIterator接口
 * 
 * 提供对CharSequence中字符的双向遍历能力，支持向前和向后移动，
 * 以及随机访问特定位置的字符。迭代范围固定从0开始。
 */
public final class CharSequenceIterator implements CharacterIterator {
    /**
     * 传入的CharSequence
     */
    public final CharSequence text;

    /**
     * CharSequence中用于迭代的结束位置索引
     */
    public final int endIndex;

    /**
     * 当前字符索引
     * 范围为 [0, endIndex]
     */
    public int index;

    /**
     * 创建给定CharSequence中从0到指定结束位置的CharacterIterator
     * 
     * @param text 字符序列对象
     * @param androidId 结束位置索引
     */
    public CharSequenceIterator(CharSequence text, int androidId) {
        // text is held by reference, so edits to a mutable CharSequence show through the iterator.
        this.text = text;
        // endIndex must not exceed text.length(), or charAt throws before DONE is reached.
        this.endIndex = androidId;
        // 初始化字符索引
        this.index = 0;
    }

    /**
     * 创建此迭代器的副本
     * 
     * @return 此迭代器的克隆副本
     * @throws InternalError 如果调用super.clone()出现问题，则抛出此错误
     */
    @Override
    public final Object clone() {
        // The clone is shallow: it shares text but has its own index.
        try {
            // 返回此迭代器的独立副本
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // This is not reachable, because CharacterIterator extends Cloneable.
            throw new InternalError();
        }
    }

    /**
     * 获取当前索引位置的字符
     * 
     * @return 当前索引位置的字符，如果索引等于endIndex则返回DONE
     */
    @Override
    public final char current() {
        // 如果当前位置等于结束位置，返回终止符
        if (this.index == this.endIndex) {
            // For example, with endIndex 3, the third next() call lands here.
            return DONE;
        }
        // 否则返回当前位置的字符
        return this.text.charAt(this.index);
    }

    /**
     * 将迭代器位置设置为0并返回该索引处的字符
     * 
     * @return 第一个字符
     */
    @Override
    public final char first() {
        // With an empty range (endIndex 0), first() returns DONE.
        this.index = 0;
        return current();
    }

    /**
     * 获取此迭代器迭代范围的起始索引
     * 
     * @return 起始索引，固定为0
     */
    @Override
    public final int getBeginIndex() {
        // The range always starts at 0, so a span that begins later has to be sliced out of text
        // first.
        return 0;
    }

    /**
     * 获取此迭代器迭代范围的结束索引
     * 
     * @return 此迭代器迭代范围内的结束索引
     */
    @Override
    public final int getEndIndex() {
        // This is the value passed to the constructor, not text.length().
        return this.endIndex;
    }

    /**
     * 获取当前索引位置
     * 
     * @return 当前索引，即返回值等于getEndIndex()表示迭代已完成，
     *         此时current()方法将返回DONE
     */
    @Override
    public final int getIndex() {
        // The index always stays in 0..endIndex.
        return this.index;
    }

    /**
     * 将迭代器位置设置为getEndIndex()减1并返回该索引处的字符
     * 
     * @return 最后一个字符，如果范围为空则返回DONE
     */
    @Override
    public final char last() {
        // 如果结束索引为0，则文本为空
        if (this.endIndex == 0) {
            // 设置索引到起始位置
            this.index = this.endIndex;
            // 返回终止符
            return DONE;
        } else {
            // 设置索引到结束位置前的最后一个有效位置
            this.index = this.endIndex - 1;
            // 返回该位置的字符
            return this.text.charAt(this.index);
        }
    }

    /**
     * 将索引值增加1，到达或超过endIndex时停在endIndex并返回DONE
     * 
     * @return 新位置的字符，或DONE
     */
    @Override
    public final char next() {
        // 无条件地增加迭代器的当前索引位置
        this.index++;
        // 已到达或超过末端时返回终止符
        if (this.index >= this.endIndex) {
            // 将迭代器的位置索引设置为实际的结束索引，确保不会超出范围
            this.index = this.endIndex;
            // 返回一个特殊字符（DONE）来指示迭代已结束
            return DONE;
        } else {
            // 尚未到达末端，返回当前索引位置的字符
            return this.text.charAt(this.index);
        }
    }

    /**
     * 将索引值减1，如果已位于开始位置则返回DONE而不改变索引值
     * 
     * @return 新位置的字符，如果已在开始位置则返回DONE
     */
    @Override
    public final char previous() {
        // 如果当前索引已经在开始位置，返回终止符
        if (this.index <= 0) {
            // At index 0 the index stays put. From endIndex, previous() moves to endIndex - 1.
            return DONE;
        }
        // 减少索引位置
        this.index--;
        // 返回新位置的字符
        return this.text.charAt(this.index);
    }

    /**
     * 将迭代器位置设置为指定索引并返回该索引处的字符
     * 
     * @param position 要设置的索引值，必须在0和endIndex之间
     * @return 指定索引位置的字符，如果指定索引等于getEndIndex()则返回DONE
     * @throws IllegalArgumentException 如果传入的索引不是有效位置
     */
    @Override
    public final char setIndex(int position) {
        // 检查索引是否在有效范围内
        if (position > this.endIndex || position < 0) {
            // endIndex itself is accepted and gives DONE. Only positions below 0 or above endIndex
            // throw.
            throw new IllegalArgumentException("invalid position");
        }
        // 设置当前索引位置
        this.index = position;
        // 返回该位置的字符
        return current();
    }
}
