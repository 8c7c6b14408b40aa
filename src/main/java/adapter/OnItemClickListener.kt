/*
 * Receives the guide whose row was tapped in ListGuideAdapter.
 */
package adapter

import model.Guide

interface OnItemClickListener {
    fun onItemClick(guide: Guide)
}
