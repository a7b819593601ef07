/*
 * Callback interface that reports a selected item by its integer position.
 */
package com.dorrobex.uidatepickertool.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int position);

}
