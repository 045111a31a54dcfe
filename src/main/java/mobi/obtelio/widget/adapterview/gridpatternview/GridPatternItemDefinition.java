package mobi.obtelio.widget.adapterview.gridpatternview;

/**
 * One cell of a grid pattern: its column and row inside the pattern and how many columns and rows
 * it spans.
 */
public class GridPatternItemDefinition {

    private final int column;
    private final int row;
    private final int columnSpan;
    private final int rowSpan;

    public GridPatternItemDefinition(int column, int row, int columnSpan, int rowSpan) {
        this.column = column;
        this.row = row;
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public int getColumnSpan() {
        return columnSpan;
    }

    public int getRowSpan() {
        return rowSpan;
    }
}
