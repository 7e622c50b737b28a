/*
 * Forwards a click on one grid cell to the grid's OnItemClickListener, passing the row and column
 * fixed when the listener was created; when no listener is set, the click is dropped.
 */
package com.drarivo.ui.lockpattern;

import android.view.View;

class CellClickListener implements View.OnClickListener {

    final AbstractCircleGridView grid;
    final int row;
    final int column;

    CellClickListener(AbstractCircleGridView grid, int row, int column) {
        this.grid = grid;
        this.row = row;
        this.column = column;
    }

    @Override
    public void onClick(View view) {
        if (grid.itemClickListener != null) {
            grid.itemClickListener.onItemClick(view, row, column);
        }
    }
}
