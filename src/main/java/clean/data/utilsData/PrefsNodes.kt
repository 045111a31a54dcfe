/*
 * Reads text assets and keeps single strings in shared preferences, where each preference file
 * holds one entry keyed by that file's own name. The load, save and delete helpers all go through
 * getSharedPreferences with the same string, so the file name and the key always match. Delete
 * writes an empty string instead of removing the key, which load cannot tell apart from a missing
 * value. Errors while reading an asset or writing a preference are printed and swallowed, leaving
 * an empty string or an unchanged store.
 */
package clean.data.utilsData

import android.content.Context
import android.content.SharedPreferences

class PrefsNodes {

    companion object {

        //Get sharedPreferences file by name
        private fun getSharedPreferences(context: Context, namePreferences: String ): SharedPreferences {

            val sharedPreferences = context.getSharedPreferences(namePreferences, Context.MODE_MULTI_PROCESS)

            return sharedPreferences
        }

        //Read Asset JSON file as String
        fun AssetJSONFile (filename:String, context:Context):String {

            try {

                val manager = context.assets
                val file = manager.open(filename)
                val formArray = ByteArray(file.available())
                file.read(formArray)
                file.close()
                return String(formArray)

            } catch (e: Exception) {

                e.printStackTrace()

            }

            // Reached only when opening or reading the asset threw.
            return ""

        }

        //Load Shared Only One Object
        fun loadSharedUnique( context: Context, nameShared: String ) :String {

            // A missing entry comes back as the empty default.
            val sharedInfo = getSharedPreferences(context, nameShared).getString(nameShared, "")

            return sharedInfo ?: ""

        }

        //Save Shared Only One Object
        fun saveSharedUnique( context: Context, nameShared: String, str: String? ) {

            try {
                getSharedPreferences(context, nameShared).edit().putString(nameShared, str).commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        //Delete Data Prefes Once Shares Object
        fun deleteSharedUnique( context: Context, nameShared: String ) {

            try {
                getSharedPreferences(context, nameShared).edit().putString(nameShared, "").commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

}
