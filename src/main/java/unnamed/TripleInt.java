/*
 * Plain mutable holder for three int values, all starting at 0.
 */
package unnamed;

public final class TripleInt
{
    public int first;
    public int second;
    public int third;
}
