package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

public final class DelimiterProcessorSet implements ky3 {
  public final char openingChar;
  public int minLength;
  public final LinkedList processors;

  public DelimiterProcessorSet(char openingChar) {
    this.openingChar = openingChar;
    this.minLength = 0;
    this.processors = new LinkedList();
  }

  public void addProcessor(ky3 processor) {
    int minLength = processor.c();
    ListIterator listIterator = processors.listIterator();
    while (listIterator.hasNext()) {
      ky3 delimitedProcessor = (ky3) listIterator.next();
      int iMinLength = delimitedProcessor.c();
      if (minLength > iMinLength) {
        listIterator.previous();
        listIterator.add(processor);
        return;
      }
      if (minLength == iMinLength) {
        throw new IllegalArgumentException("Cannot add two delimiter processors for char '" + openingChar + "' and minimum length " + minLength);
      }
    }
    processors.add(processor);
    this.minLength = minLength;
  }

  @Override
  public char b() {
    return openingChar;
  }

  @Override
  public char e() {
    return openingChar;
  }

  @Override
  public int c() {
    return minLength;
  }

  // First processor whose minimum length fits, else the first one
  private ky3 getProcessor(int length) {
    Iterator iterator = processors.iterator();
    ky3 listApply;

    do {
      if (!iterator.hasNext()) {
        return (ky3) processors.getFirst();
      }
      listApply = (ky3) iterator.next();
    } while (listApply.c() > length);
    return listApply;
  }

  @Override
  public void a(ded opening, ded closing, int delimiterUse) {
    getProcessor(delimiterUse).a(opening, closing, delimiterUse);
  }

  @Override
  public int d(jy3 opener, jy3 closer) {
    return getProcessor(opener.g).d(opener, closer);
  }
}
