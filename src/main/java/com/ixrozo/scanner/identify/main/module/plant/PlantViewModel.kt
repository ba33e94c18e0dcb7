/*
 * Fetches article data through ClassifyApi in viewModelScope and publishes it through two lazily
 * created LiveData holders, one for a single detail and one for the help list; exceptions, and for
 * the detail an unsuccessful response, are published as null.
 */
package com.ixrozo.scanner.identify.main.module.plant

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ClassifyApi
import com.ixrozo.scanner.identify.main.api.response.PlantHelpResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PlantViewModel @Inject constructor(
    val api: ClassifyApi
) : ViewModel() {

    val detailData = lazy { MutableLiveData<PlantDetail?>() }
    val helpData = lazy { MutableLiveData<List<PlantHelpResponse.Article>?>() }

    fun loadDetail(id: Long) {
        viewModelScope.launch {
            val result = runCatching { api.fetchArticleDetail(id) }.getOrNull()
            detailData.value.value = if (result?.isSuccess == true) {
                // For example, the first list entry with type 3 gives the description, no such
                // entry gives null, and a missing dataList gives an empty article list.
                PlantDetail(
                    recordId = id,
                    title = result.result?.title,
                    description = result.result?.list?.firstOrNull { it.type == 3 }?.content,
                    articles = result.result?.dataList ?: mutableListOf(),
                )
            } else {
                null
            }
        }
    }

    fun loadHelp() {
        viewModelScope.launch {
            helpData.value.value = runCatching { api.fetchArticleList().result }.getOrNull()
        }
    }
}
