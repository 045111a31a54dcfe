/*
 * Contract for loading the next show, declaring no checked exception.
 */
package clean.domain.repository.front

import clean.domain.entity.front.ShowNext

interface NextShowRepository {

    fun getShowNext(): ShowNext
}
