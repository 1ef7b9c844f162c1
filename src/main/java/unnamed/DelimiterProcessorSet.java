/*
 * Combines several commonmark delimiter processors that share one character, used as both opener
 * and closer, and picks among them by delimiter length. Processors are kept sorted from longest to
 * shortest minimum length, and the set reports the shortest as its own minimum. Processing and
 * delimiter-use requests are forwarded to the chosen processor.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

import org.commonmark.node.Text;
import org.commonmark.parser.delimiter.DelimiterProcessor;
import org.commonmark.parser.delimiter.DelimiterRun;

public final class DelimiterProcessorSet implements DelimiterProcessor {
  public final char openingChar;
  /**
   * Minimum length of the last, shortest processor; 0 until one is added.
   */
  public int minLength;
  public final LinkedList processors;

  public DelimiterProcessorSet(char openingChar) {
    this.openingChar = openingChar;
    this.minLength = 0;
    this.processors = new LinkedList();
  }

  public void addProcessor(DelimiterProcessor processor) {
    int minLength = processor.getMinLength();
    ListIterator listIterator = processors.listIterator();
    while (listIterator.hasNext()) {
      DelimiterProcessor delimitedProcessor = (DelimiterProcessor) listIterator.next();
      int iMinLength = delimitedProcessor.getMinLength();
      // Inserts before the first processor with a smaller minimum, keeping descending order; e.g.
      // adding 2 to [3, 1] gives [3, 2, 1].
      if (minLength > iMinLength) {
        listIterator.previous();
        listIterator.add(processor);
        return;
      }
      if (minLength == iMinLength) {
        // Two processors with the same minimum length are rejected.
        throw new IllegalArgumentException("Cannot add two delimiter processors for char '" + openingChar + "' and minimum length " + minLength);
      }
    }
    processors.add(processor);
    // Reached only when the processor is appended at the end, that is, when it has the new
    // shortest minimum.
    this.minLength = minLength;
  }

  @Override
  public char getOpeningCharacter() {
    return openingChar;
  }

  @Override
  public char getClosingCharacter() {
    return openingChar;
  }

  @Override
  public int getMinLength() {
    return minLength;
  }

  // First processor whose minimum length fits, else the first one
  private DelimiterProcessor getProcessor(int length) {
    Iterator iterator = processors.iterator();
    DelimiterProcessor listApply;

    do {
      if (!iterator.hasNext()) {
        // When no processor fits the length, the longest one is used; this throws
        // NoSuchElementException if none were added.
        return (DelimiterProcessor) processors.getFirst();
      }
      listApply = (DelimiterProcessor) iterator.next();
    } while (listApply.getMinLength() > length);
    return listApply;
  }

  @Override
  public void process(Text opening, Text closing, int delimiterUse) {
    getProcessor(delimiterUse).process(opening, closing, delimiterUse);
  }

  @Override
  public int getDelimiterUse(DelimiterRun opener, DelimiterRun closer) {
    return getProcessor(opener.length()).getDelimiterUse(opener, closer);
  }
}
