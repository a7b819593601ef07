/*
 * Callback interface with one method that receives an Object named formId.
 */
package com.dorrobex.uidatepickertool.listener;

public interface OnDismissListener {
    void onDismiss(Object formId);
}
