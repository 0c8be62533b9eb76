package com.solmevan.complete.common;

/**
 * 常量类
 */
public class VtbConstants {

    /**
     * 视频编辑首页通跳标识
     * <p>
     * 需要什么标识直接复制粘贴到此处即可。
     */
    public interface KEY_VIDEO {
        /** 裁剪视频*/
        String VIDEO_CROPPING_TIME = "cropping_time";
        /** 图片转动态视频*/
        String VIDEO_BITMAP2VIDEO = "bitmap2video";
        /** 视频转图片*/
        String VIDEO_TO_BITMAP = "to_bitmap";
        /** 视频转音频（提取音频）*/
        String VIDEO_TO_AUDIO = "to_audio";
        /** 视频转gif*/
        String VIDEO_TO_GIF = "to_gif";
        /** 视频压缩*/
        String VIDEO_COMPRESS = "compress";
        /** 视频合并*/
        String VIDEO_MERGE = "merge";
        /** 编辑视频字幕*/
        String VIDEO_SUBTITLE = "subtitle";
        /** 视频格式转换*/
        String VIDEO_FORMAT = "Format";
        /** 视频上下翻转*/
        String VIDEO_UPEND = "upend";
        /** 视频镜像翻转*/
        String VIDEO_SHIFTING = "shifting";
        /** 视频比例切换*/
        String VIDEO_PROPORTION = "proportion";
        /** 视频滤镜*/
        String VIDEO_FILTER = "filter";
        /** 视频涂鸦*/
        String VIDEO_DOODLE = "doodle";
        /** 视频贴纸*/
        String VIDEO_STICKER = "sticker";
        /** 视频降噪*/
        String VIDEO_NOISE_REDUCTION = "noise_reduction";
        /** 视频裁剪画面大小*/
        String VIDEO_CROPPING_REGION = "cropping_region";
        /** 视频旋转*/
        String VIDEO_ROTATE = "rotate";
        /** 音视频合成*/
        String VIDEO_VIDEO_AUDIO_SYNTHESIS = "videoAudioSynthesis";
        /** 视频画中画*/
        String VIDEO_MONTAGE = "montage";
        /** 视频去水印*/
        String VIDEO_REMOVE_WATERMARK = "remove_watermark";
    }

}
