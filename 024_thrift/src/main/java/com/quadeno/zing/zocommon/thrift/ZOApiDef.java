/*
 * Maps every API operation to a fixed integer code, and maps codes back to operations, so that an
 * operation can travel as a plain int. Codes come in blocks: 0 to 4, then 100, 200, 300 and 400
 * blocks, a broadcast block starting at 450, uploads at 501 and 551, and 601. In most blocks a
 * round base code is followed by numbered variants. The constructor and the switch in findByValue
 * hold the same pairs in two places, so a new constant needs a matching case or its code will not
 * decode.
 */
package com.quadeno.zing.zocommon.thrift;

import org.apache.thrift.TEnum;

/*
 * ID: 1, 2, 3,..., 100, 101, 102,...,200,...,300,...
 */
public enum ZOApiDef implements TEnum {
  /**
   * Zero is a real constant, so findByValue(0) returns ZOA_Undef rather than null.
   */
  ZOA_Undef(0),
  ZOA_GetProfile(1),
  ZOA_GetFriendsList(2),
  ZOA_GetUserIdByPhone(3),
  ZOA_GetFeedDetail(4),
  ZOA_PushFeed(100),
  ZOA_PushTextFeed(101),
  ZOA_PushImagesFeed(102),
  ZOA_PushVoiceFeed(103),
  ZOA_PushStickerFeed(104),
  ZOA_PushLinkFeed(105),
  ZOA_SendMessage(200),
  ZOA_SendTextMessage(201),
  ZOA_SendImageMessage(202),
  ZOA_SendVoiceMessage(203),
  ZOA_SendStickerMessage(204),
  ZOA_SendContactMessage(205),
  ZOA_SendLinkMessage(206),
  ZOA_SendLinksMessage(207),
  ZOA_PushFeedByPage(300),
  ZOA_PushTextFeedByPage(301),
  ZOA_PushImagesFeedByPage(302),
  ZOA_PushVoiceFeedByPage(303),
  ZOA_PushStickerFeedByPage(304),
  ZOA_PushLinkFeedByPage(305),
  ZOA_PushAlbumFeedByPage(306),
  ZOA_CommentByPage(307),
  ZOA_RemoveCommentByPage(308),
  ZOA_SendMessageByPage(400),
  ZOA_SendTextMessageByPage(401),
  ZOA_SendImageMessageByPage(402),
  ZOA_SendVoiceMessageByPage(403),
  ZOA_SendStickerMessageByPage(404),
  ZOA_SendContactMessageByPage(405),
  ZOA_SendLinkMessageByPage(406),
  ZOA_SendLinksMessageByPage(407),
  ZOA_SendAlbumMessageByPage(408),
  /**
   * The broadcast block sits inside the 400 range at 450 to 458, so the send block above it has
   * room for codes 409 to 449 before the two would collide.
   */
  ZOA_BroadcastMessageByPage(450),
  ZOA_BroadcastTextMessageByPage(451),
  ZOA_BroadcastImageMessageByPage(452),
  ZOA_BroadcastVoiceMessageByPage(453),
  ZOA_BroadcastStickerMessageByPage(454),
  ZOA_BroadcastContactMessageByPage(455),
  ZOA_BroadcastLinkMessageByPage(456),
  ZOA_BroadcastLinksMessageByPage(457),
  ZOA_BroadcastAlbumMessageByPage(458),
  /**
   * There is no constant for 500 or 550, so findByValue(500) and findByValue(550) return null.
   */
  ZOA_UploadPhoto(501),
  ZOA_UploadVoice(502),
  ZOA_UploadPhotoByPage(551),
  ZOA_UploadVoiceByPage(552),
  ZOA_ReplyQueryCommand(601);

  /**
   * The code is stored apart from ordinal(), so reordering the constants leaves getValue() and
   * findByValue unchanged even though ordinal() shifts.
   */
  private final int value;

  /**
   * Each constant passes its code here once, when the enum class is initialized.
   */
  private ZOApiDef(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  public int getValue() {
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static ZOApiDef findByValue(int value) { 
    // A switch on literal codes gives a direct lookup with no map to build; each case must agree
    // with the value given to the same constant above.
    switch (value) {
      case 0:
        return ZOA_Undef;
      case 1:
        return ZOA_GetProfile;
      case 2:
        return ZOA_GetFriendsList;
      case 3:
        return ZOA_GetUserIdByPhone;
      case 4:
        return ZOA_GetFeedDetail;
      case 100:
        return ZOA_PushFeed;
      case 101:
        return ZOA_PushTextFeed;
      case 102:
        return ZOA_PushImagesFeed;
      case 103:
        return ZOA_PushVoiceFeed;
      case 104:
        return ZOA_PushStickerFeed;
      case 105:
        return ZOA_PushLinkFeed;
      case 200:
        return ZOA_SendMessage;
      case 201:
        return ZOA_SendTextMessage;
      case 202:
        return ZOA_SendImageMessage;
      case 203:
        return ZOA_SendVoiceMessage;
      case 204:
        return ZOA_SendStickerMessage;
      case 205:
        return ZOA_SendContactMessage;
      case 206:
        return ZOA_SendLinkMessage;
      case 207:
        return ZOA_SendLinksMessage;
      case 300:
        return ZOA_PushFeedByPage;
      case 301:
        return ZOA_PushTextFeedByPage;
      case 302:
        return ZOA_PushImagesFeedByPage;
      case 303:
        return ZOA_PushVoiceFeedByPage;
      case 304:
        return ZOA_PushStickerFeedByPage;
      case 305:
        return ZOA_PushLinkFeedByPage;
      case 306:
        return ZOA_PushAlbumFeedByPage;
      case 307:
        return ZOA_CommentByPage;
      case 308:
        return ZOA_RemoveCommentByPage;
      case 400:
        return ZOA_SendMessageByPage;
      case 401:
        return ZOA_SendTextMessageByPage;
      case 402:
        return ZOA_SendImageMessageByPage;
      case 403:
        return ZOA_SendVoiceMessageByPage;
      case 404:
        return ZOA_SendStickerMessageByPage;
      case 405:
        return ZOA_SendContactMessageByPage;
      case 406:
        return ZOA_SendLinkMessageByPage;
      case 407:
        return ZOA_SendLinksMessageByPage;
      case 408:
        return ZOA_SendAlbumMessageByPage;
      case 450:
        return ZOA_BroadcastMessageByPage;
      case 451:
        return ZOA_BroadcastTextMessageByPage;
      case 452:
        return ZOA_BroadcastImageMessageByPage;
      case 453:
        return ZOA_BroadcastVoiceMessageByPage;
      case 454:
        return ZOA_BroadcastStickerMessageByPage;
      case 455:
        return ZOA_BroadcastContactMessageByPage;
      case 456:
        return ZOA_BroadcastLinkMessageByPage;
      case 457:
        return ZOA_BroadcastLinksMessageByPage;
      case 458:
        return ZOA_BroadcastAlbumMessageByPage;
      case 501:
        return ZOA_UploadPhoto;
      case 502:
        return ZOA_UploadVoice;
      case 551:
        return ZOA_UploadPhotoByPage;
      case 552:
        return ZOA_UploadVoiceByPage;
      case 601:
        return ZOA_ReplyQueryCommand;
      // Any code not listed lands here, for example 5, 106, 209 or 409, so callers must check for
      // null before using the result.
      default:
        return null;
    }
  }
}
