/*
 * Mapper of the local module com.example.videoedit, whose source is not in this tree. The module ships no
 * data binding layouts, so it maps nothing, like the data binding adapters' mapper; as its own class it is
 * still added once of its own to the merged mapper.
 */
package com.example.videoedit;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
