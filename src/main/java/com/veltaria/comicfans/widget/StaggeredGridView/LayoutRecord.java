/*
 * Holds one child's cached placement in the staggered grid: column, span, size, position and item
 * id, plus optional per-column margins. The margins are stored lazily in an array with two slots
 * per spanned column, the margin above followed by the margin below.
 */
package com.veltaria.comicfans.widget.StaggeredGridView;

final class LayoutRecord
{
    public int column;
    public int height;
    /**
     * -1 marks a record not yet tied to an item id.
     */
    public long id = -1L;
    boolean hasMargins;
    private int[] margins;
	public int bottom;
	public int top;
	public int left;
	public int span;
	public int width;

    private LayoutRecord()
    {
    }

    LayoutRecord(byte unused)
    {
      this();
    }

    private void ensureMargins()
    {
      if (margins == null)
        margins = new int[span * 2];
    }

    static void markHasMargins(LayoutRecord record)
    {
      record.hasMargins = true;
    }

    public final int getMarginBelow(int col)
    {
      if (margins == null)
        return 0;
      return margins[(1 + col * 2)];
    }

    public final void setMarginAbove(int col, int margin)
    {
      // Storing 0 with no array allocates nothing, since getMarginBelow already reports 0 in that
      // case.
      if ((margins == null) && (margin == 0))
        return;
      ensureMargins();
      margins[(col * 2)] = margin;
    }

    public final void setMarginBelow(int col, int margin)
    {
      if ((margins == null) && (margin == 0))
        return;
      ensureMargins();
      // For example, setMarginBelow(1, 8) with span 2 writes index 3.
      margins[(1 + col * 2)] = margin;
    }

    @Override
    public final String toString()
    {
      String head = "LayoutRecord{c=" + column + ", id=" + id + " h=" + height + " s=" + span;
      String text = head;
      if (margins != null)
      {
        text = head + " margins[above, below](";
        for (int i = 0; i < margins.length; i += 2)
          text = text + "[" + margins[i] + ", " + margins[(i + 1)] + "]";
        text = text + ")";
      }
      return text + "}";
    }
}
