package unnamed;

/** A block node of the markup tree (a code block, a quote, a break ...), as against the inline pieces within blocks. */
public abstract class Payload2 extends Node {
}
