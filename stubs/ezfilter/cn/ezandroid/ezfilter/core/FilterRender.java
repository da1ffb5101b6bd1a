// Stand-in for the EZFilter renderer (cn.ezandroid:EZFilter), which no registry here serves: a plain renderer with only
// the members the editor's glitch tool calls. It draws no GL: the pipeline shows and outputs its input bitmap as it is,
// and the filters set on it (the app's GlitchEffect renders) are kept but not drawn.
package cn.ezandroid.ezfilter.core;

/** Base of a render that filters the picture (the app's GlitchEffect extends it). */
public class FilterRender {
}
