/*
 * One guide: a title for the list and search, and HTML content for the details page.
 */
package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Guide(val title: String?, val content: String?) : Parcelable
