// Part of the stand-in for the app's server (see StandInServer): for each operation, its reply form
// and the fields its callers read (name:type, s text, i/d number, b flag, [..] list, {..} object;
// no type = guessed from the name), used by Fill for the operations without a handler of their own.
package standin;

final class Shapes {

    private Shapes() {
    }

    static final String[] TABLE = {"""
AddBuddhaByMemberId|O|Id
AddBuddhaByMemberIdDevice|O|Id
AddGiveRecord|Y|ReturnMsg Status
AddGiveRecordSchool|Y|ReturnMsg Status
AddPostCollection|Y|ReturnMsg Status
AddTributeByBuddhaByDevice201908|O|Id
AddUserPhoneIntention|O|
AgreeService|Y|ReturnMsg Status
AllGetMonthLuckForApp202207|O|PurchaseNumber:i EndActivityDate:s IsLeap:b Popup:b ActivityId:s ShowActivity:b ReachTheStandardNumber:i Score:s ScoreText:s ScoreName:s Harm:i HarmText:s WorkAndStudy:i WorkAndStudyName:s Work:i WorkName:s WorkText:s Study:i StudyName:s StudyText:s Job:i JobName:s JobText:s Help:i HelpName:s HelpText:s MarrageAndLove:i MarrageAndLoveName:s Marrage:i MarrageName:s MarrageText:s Love:i LoveName:s LoveText:s ShowLove:i ShowLoveName:s ShowLoveText:s OldFlame:i OldFlameName:s OldFlameText:s Wealth:i WealthName:s MainWealth:i MainWealthName:s MainWealthText:s MinorWealth:i MinorWealthName:s MinorWealthText:s Fund:i FundName:s FundText:s Consume:i ConsumeName:s ConsumeText:s HealthAndFamily:i HealthAndFamilyName:s Health:i HealthName:s HealthText:s Family:i FamilyName:s FamilyText:s GongLiMonth:s LongLiMonthNum:i LongLiYearMonth:s GongLiYearNum:i LongLiYearNum:i NongLiMonth:s PreTermStr:s CurrentTermStr:s NextTermStr:s TermSpanDay:i TermName:s MonthDescn:s NextMonthTermName:s NextMonthDescn:s NextMonthScore:i NextMonthScoreName:s NextIsLeap:b Month:s ShouDong:s XiYongString:s ShareTitle:s ShareDescn:s ShareUrl:s MonthScoreList:[{Name:s Score:s}] YearList:[{Year:i List:[]}] MonthOrderList:[{Name:s MonthStr:s OrderId:s Cycle:s}] DefaultXiYongString:s
AndroidCreaditBuyWealthBrand|O|Credit Payno
AndroidCreaditGiveWealthBrand|O|Payno
AndroidCreditBuyLifeCaiYun|O|Credit Payno
AndroidCreditBuyRealizeWishIncense|O|
AndroidCreditPayCarByMemberId|O|Credit Payno
AndroidCreditPayCarByMemberIdDevice202110|O|Credit Payno
AndroidCreditPayDayunTreeByMemberIdDevice|O|Id:s Credit:i
AndroidCreditPayDreamByMemberId|O|Credit HuaJie
AndroidCreditPayFamilyMonthByMemberIdDevice|O|Credit Package Payno
AndroidCreditPayHehunByMemberId|O|Credit Payno
AndroidCreditPayMonthByMemberIdDevice|O|PurchaseNumber:i EndActivityDate:s IsLeap:b Popup:b ActivityId:s ShowActivity:b ReachTheStandardNumber:i Score:s ScoreText:s ScoreName:s Harm:i HarmText:s WorkAndStudy:i WorkAndStudyName:s Work:i WorkName:s WorkText:s Study:i StudyName:s StudyText:s Job:i JobName:s JobText:s Help:i HelpName:s HelpText:s MarrageAndLove:i MarrageAndLoveName:s Marrage:i MarrageName:s MarrageText:s Love:i LoveName:s LoveText:s ShowLove:i ShowLoveName:s ShowLoveText:s OldFlame:i OldFlameName:s OldFlameText:s Wealth:i WealthName:s MainWealth:i MainWealthName:s MainWealthText:s MinorWealth:i MinorWealthName:s MinorWealthText:s Fund:i FundName:s FundText:s Consume:i ConsumeName:s ConsumeText:s HealthAndFamily:i HealthAndFamilyName:s Health:i HealthName:s HealthText:s Family:i FamilyName:s FamilyText:s GongLiMonth:s LongLiMonthNum:i LongLiYearMonth:s GongLiYearNum:i LongLiYearNum:i NongLiMonth:s PreTermStr:s CurrentTermStr:s NextTermStr:s TermSpanDay:i TermName:s MonthDescn:s NextMonthTermName:s NextMonthDescn:s NextMonthScore:i NextMonthScoreName:s NextIsLeap:b Month:s ShouDong:s XiYongString:s ShareTitle:s ShareDescn:s ShareUrl:s MonthScoreList:[{Name:s Score:s}] YearList:[{Year:i List:[]}] MonthOrderList:[{Name:s MonthStr:s OrderId:s Cycle:s}] DefaultXiYongString:s Credit Id
AndroidCreditPayTrigramByMemberIdDevice|O|Credit Id
AndroidDeleteCloudDataCarByPayno|O|
AndroidDeleteCloudDataGuaByPayNo|O|
AndroidDeleteCloudDataHehunByPayno|O|
AndroidDeleteDreamById|O|
AndroidDeleteTestNameById|O|
AndroidSubscribeMembercard|O|Data Message pre_entrustweb_id
AndroidTestNameListByMemberId|A|Created MemberId NewName Sex Source TestName id
ArticleCollectionAddByDevice|O|
ArticleCollectionDeleteByDevice|O|
ArticleCommentInsert_202101|O|
ArticleCommentListSelectAll202101|O|pageBase:{HasNext:s TotalCount:s} listBase:[{MainComment:{NickName:s Comment:s Created:s BeNickName:s Good:s IsGood:s AppAvatar:s CommentId:s} SubItemComment:[]}]
ArticleDetailSelectByDevice202103|O|ImageUrl:s LinkUrl:s Type:s Descn:s Title:s IsGif:s AlertImageUrl:s AlertIsGif:s AdStatus:i StartTime:s EndTime:s ArticleId Click Content Created Detail From Good Height Image ImgPath IsCollection IsGood IsRedirect NewAdList RedirectType RedirectUrl ShareDescn ShareImg ShareTitle ShareUrl ThumbImage VideoPath Width adBase listBase listRecommend
ArticleGoodsClick|O|Like LikeCount
ArticleListSelectAll202101|A|{Title:s ThumbImage:s Descr:s Comment:i Created:s Good:i ArticleId:s Click:i JumpLink:s JumpType:i}
ArticleListSelectAll202208|O|ArticleId Click Comment Descr Detail Good Image JumpLink JumpType ThumbImage Title Type adBase listBase
ArticleListSelectAllBySearch202208|O|
BatchUpdateBirthDayRemindDay|V|
BeanMascotList|O|PageCount:i RecordCount:i List:[{Id:i Name:s Img:s Price:d Bean:d Url:s}]
BeanTaskGet|O|
BuddhaList|A|{Id:i Name:s Type:s Label:s Descn:s Duration:i CompleteDescn:s Sort:i foLocalId:s IsShowSale:i SaleTitle:s SaleDescn:s SaleUrl:s}
BurnIncense|O|ReturnId
BurnIncenseSyc|O|
BuyTributeByDevice201901|O|Count Credit
CancelBuddhaByDevice|O|
CancelGuiRen|O|
CancelLuckyMallOrder|O|
CancleGiveRecord|Y|ReturnMsg Status
CancleGiveRecordSchool|Y|ReturnMsg Status
CanclePostCollection|Y|ReturnMsg Status
CanclePostCollectionById|Y|ReturnMsg Status
ChangeOrderStatus|Y|ReturnMsg Status
CheckIsGrabByOrderNo|Y|CumNum Detail ExpertIn ExpertName Explain Grade HeadStatus HeadUrl ReturnMsg Status
CheckMemberCardBenefit|O|Sort:i MemberCardId:i CardName:s Title:s SubTitle:s BenefitType:s SaveMoney:d LimitType:i LimitCount:i ExtValue:s Target:s ImageUrl:s TargetId:s IsCanUse:b RemainCount:i Benefit
CheckOrderStatus|O|
CheckSMSVerificationCode|S|
CheckUserCoupons|O|
CheckWeiXinOrder|O|Credit
ChoiceGuiRen|O|Id
CollectionArticleList|V|[{Title:s Image:s ArticleId:i Content:s Url:s}]
CollectionArticleOrCancel|V|s
CreditTask201902|A|{Descn:s Finish:i Value:s}
CreditTaskGet|O|Credit
DaYunTree202203|O|
DaYunTreeById202203|O|
DayunTreeBuy|O|Payno:s NonceStr:s TimeStamp:s Sign:s PrepayId:s
DeleteCloudDataFamilyByPayno|O|
DeleteCloudDataMonthByPayno|O|
DeleteCloudDataTreeById|O|
DeleteLifeCaiyunOrder|O|
DeleteTrigramLiuYaoCollect|V|
DeleteTrigramLiuYaoRemark|V|
DiaryAdd|O|DiaryId
DiaryAllList|A|{Id:i Mood:i IsWrite:b Date:s Content:s}
DiaryContentGet|O|Content DiaryDate DiaryId IsWrite
DiaryDelete|O|
DiaryMoodAdd|O|
DiaryPageList|A|{Id:i Mood:i Content:s Date:s}
DreamPageListByMemberId|A|{Id:i MemberId:s title:s Rid:i Time:s Month:s Process:s Situatios:s Source:s Created:s yingyanRate:i TypeTitle:s HuaJie:s}
FamilyCloudDataPageByMemberId|A|{Id:s Name:s StartDate:s ExpireDate:s ShowStatus:i UserInfoList:[{UserInfo:s}]}
FeedBackAdd201901|O|
FeedBackList201901|A|{FeedbackId:s Identifi:s MemberId:s Contents:s AddTime:s}
FollowExpert_UserClickLog|Y|ReturnMsg Status
FristRechargeAlertCallBack|O|
GetActiveRealizeWishIncense|O|Id:i Payno:s IncenseId:i IncenseName:s MemberId:s PayTime:s
GetAdList|A|
GetAdListV2_App|A|
GetAllExpertPostList|A|{PostId:i ExpertId:i ExpertAvatar:s ExpertName:s CreateDate:s PostContent:s ReadCount:i GiveCount:i CommentCount:i IsGive:b IsCollection:b ServiceName:s PostTitle:s IsFollow:b CollectCount:i IsShowExpertCard:b OrderCount:i ImgUrlList:[s]}
GetAllLifeCaiYun202207|O|Msg:s Name:s DateStr:s Data:{MemberServiceStatus:b ShowMonthType:i PayResult:s NoPayResult:s} BaseInfo CurrentYear CurrentYearScore EndYear InLuck StartYear TenYearCaiYunList TenYearList TenYearScoreList WealthAdvise WealthAnalysis YearWealthAdvise YearWealthAnalysis
GetAndroidAppFourPalaceList20200610|A|
GetAndroidCloudDataCarList|O|Count Package PayNo UserString Year list
GetAndroidCloudDataHehunList|O|Count HehunId ManString PayNo WomanString list
GetAndroidInitialSetting_V3_7_3|O|DeviceId MemberMobile MemberMobileIsEffective
GetAndroidTestName|O|Credit ResultName nameId
GetAppArticleAd|O|
GetAppArticleIndexList|O|
GetAppArticleSpecialList|O|
GetAppDayLuckAlertResult|O|Day LuckStr
GetAppSettings|A|{SettingName:s SettingValue:s}
GetAppTeachVideoList|O|
GetArticleInfoById|V|{Title:s Content:s IsCollection:b}
GetBaZiBaseByDevice|O|
GetBaZiBaseByShouDongDevice202203|O|
GetBookInfoByBookDicId202302|V|{Id:i TitleName:s BookSign:s BookDirectory:s CretaTIme:s Content:s FavortStatus:b}
GetBookListDicInfoByBooSignAndMemberId202302|V|[{Id:i TitleName:s BookSign:s BookDirectory:s CretaTIme:s Content:s FavortStatus:b}]
GetBuddhaInfo|O|Id:i Name:s Type:s Label:s Descn:s Duration:i CompleteDescn:s Sort:i foLocalId:s IsShowSale:i SaleTitle:s SaleDescn:s SaleUrl:s
GetBuddhaListByMemberId|A|{Id:s MemberId:s BuddhaId:i Name:s Type:s Duration:i Status:i Wish:s WorshipTime:s AddTime:s QifuDate:i WorshipDate:i LogList:[{Name:s MemberId:s AddTime:s foLocalId:s localId:s foId:i Type:s TributeId:i Id:i Status:i gongFengDate:i}] localId:s isShowXiong:b xiongTime:i}
GetBuyRollOrderList|A|{UserName:s OrderTypeName:s ShowTime:s}
GetCarAllInfoForDaily202207|O|ShouDong:s XiYongString:s DefaultXiYongString:s IsDayunLastYear:b CarInfo:{Car:i CarName:s CarText:s DaYunXingShen1Name:s DaYunXingShen1Text:s DaYunXingShen2Name:s DaYunXingShen2Text:s DaYunLiuNian:s LiuNianYear:i LiuNianName:s LiuNianBegin:i LiuNianEnd:i IsFengNiu:b FengNiuText:s FengNiuTips:s FengNiuTipsLink:s IsJingChe:b JingCheText:s JingCheTips:s JingCheTipsLink:s SwingScore:s SwingText:s SwingText2:s SwingName:s Swing:i Score:s ScoreText:s Road:i RoadName:s RoadText:s TianDeText:s YueDeText:s YeXingText:s WenChangText:s YunShengText:s XingXingText:s KongWangText:s YunShengXiaoText:s YunLuoXiaoText:s QingLongText:s BaiHuText:s BaiHuTips:s BaiHuTipsLink:s HeXing:i HeXingName:s HeXingText:s HeXingTips:s HeXingTipsLink:s ZhanXing:i ZhanXingName:s ZhanXingText:s ZhanXingTips:s ZhanXingTipsLink:s YeXingTips:s YeXingTipsLink:s YunLuoText:s YunLuoTips:s YunLuoTipsLink:s ChongHeName:s ChongHeText:s ZhengShen:i ZhengShenName:s ZhengShenText:s JieShaText:s ZaiShaText:s YangRenText:s TianLuoDiWangText:s WangShenText:s KongWangTips:s KongWangTipsLink:s IsYeXing:b YeXing:i LuXianText:s TianYiGuiRenText:s IsTianYiGuiRen:b TaoHuaText:s YiMaText:s HaiXingText:s IsWenChang:b IsYiMa:b IsYangRen:b IsKongWang:b IsXingXing:b IsYunSheng:b IsTianDe:b IsYueDe:b IsZaiSha:b IsJieSha:b IsBaiHu:b IsQingLong:b IsWangShen:b IsTaoHua:b IsSangShen:b IsTianLuoDiWang:b IsYunLuo:b IsLuXian:b SangShenText:s IsYunShengXiao:b IsYunLuoXiao:b IsFanTaiSui:b FanTaiSuiText:s PayNo:s CarId:i IsHaiXing:b ShouDongData:s CurrentYear:s Package:s ShengXiao:s VideoFengNiu:s VideoZhanXing:s VideoSangShen:s VideoYeXing:s VideoYunLuo:s VideoKongWang:s VideoWangShen:s VideoHeXing:s VideoJingChe:s VideoBaiHu:s VideoYinTianNiFeng:s LinkWangShen:s LinkKongWang:s LinkBaiHu:s LinkYunLuo:s LinkYeXing:s UserYearString:s FanTaiSuiTips:s FanTaiSuiProductUrl:s ShowFanTaiSuiProduct:b Popup:b ActivityId:s HadTenOrder:b ShowGiveMonthLucky:b InLuck:i AllYearList:[{Year:s GanZhi:s ClickStatus:b PayNo:s}] ScoreList:[{Name:s Name2:s Score:s TaiSui:s}]
GetCarByShouDong|O|
GetCarForDaily202109|O|
GetCarPaidInfoByShouDong|O|Year:s GanZhi:s ClickStatus:b PayNo:s ActivityId AllYearList BaiHuText BaiHuTips BaiHuTipsLink Car CarName CarTeachingUrl CarText ChongHeName ChongHeText DaYunLiuNian DaYunXingShen1Name DaYunXingShen1Text DaYunXingShen2Name DaYunXingShen2Text FanTaiSuiProductUrl FanTaiSuiText FanTaiSuiTips FengNiuText FengNiuTips FengNiuTipsLink HadTenOrder HeXing HeXingText HeXingTips HeXingTipsLink InLuck IsFanTaiSui IsLuXian JingCheText JingCheTips JingCheTipsLink KongWangText KongWangTips KongWangTipsLink LeftRoad LiuNianBegin LiuNianEnd LiuNianName LiuNianYear LuXianText Popup RightRoad Road RoadName RoadRatio RoadText SangShenText Score ScoreText ShengXiao ShowFanTaiSuiProduct ShowGiveMonthLucky Swing SwingName
GetCarPaidInfoForDaily202109|O|
GetCarPaidInfoInPaiPanDevice|O|
GetCommentList|A|{MemberAvatar:s MemberName:s CreateDateShow:s CreateDate:s Content:s}
GetCommentListV2|A|{MemberAvatar:s MemberName:s CreateDate:s CreateDateShow:s Content:s Mobile:s ServiceName:s Star:i Score:i}
GetCouponsInfo|O|CouponId CouponName Msg
GetDailyLuck_20151229|O|BusinessIndex BusinessIndexStr HealthIndex HealthIndexStr LoveIndex LoveIndexStr LuckStr Name Score
GetDayLuckByMemberCard|O|DailyLuckListResult:{xmlns:xsi:s DailyLuckUrl:s xmlns:xsd:s Name:s BaZiString:s xmlns:s ShareUrl:s IsUnLocked:s ActivityDescn:s MonthLuckUrl:s ActivityFinish:s NextAction:s DayLuckList:{DailyLuckSingleResult:[]} ShowMonthLuckyCard:i RiZhu:s MainUserString:s MemberServiceStatus:b ScoreMinDay:s ShareDescn:s ScoreList:{Name:s Name2:s Score:s TaiSui:s}}
GetDayLuckByMemberCard202210_Green|O|DailyLuckListResult:{xmlns:xsi:s DailyLuckUrl:s xmlns:xsd:s Name:s BaZiString:s xmlns:s ShareUrl:s IsUnLocked:s ActivityDescn:s MonthLuckUrl:s ActivityFinish:s NextAction:s DayLuckList:{DailyLuckSingleResult:[]} ShowMonthLuckyCard:i RiZhu:s MainUserString:s MemberServiceStatus:b ScoreMinDay:s ShareDescn:s ScoreList:{Name:s Name2:s Score:s TaiSui:s}}
GetExchangeCardInfo|O|ApplyName CardId CardName IsFrPairSuccess Msg
GetExperProfileList_UserClickLog20200610|A|{InteId:i InteTitle:s ExpertShowImg:s ExpertId:i ExpertName:s CreateDate:s Num:i}
GetExpertDetailNew_UserClickLog|O|AppIntro:s AppServiceContent:s ExpertId:i ExpertName:s ExpertShowImg:s Price:d ExpertIn:s ListenUrl:s VoiceCount:i Point:d GradeName:s Detail:s Explain:s PhoneServiceContent:s Avatar:s AvatarStatus:i Grade:i ProScore:d ProDesc:s EffScore:d EffDesc:s UserScore:d UserDesc:s ConsultHour:s IsChat:b ChatPrice:d ChatTimeHour:d UserToken:s ChatOrderCount:i GoodPecent:s EmpYear:s ExpertStar:s OrderCountBase:i ProImgUrl:s IsEnabled:b ExpertItemList:[{ParentName:s ExpertServiceList:[]}] ExpertItemOnlineList:[{ParentName:s ExpertServiceList:[]}] GoodComment HeadUrl OrderCount Sentence ServiceImg UserImp
GetExpertDetailNew_UserClickLog20200610|O|AppIntro:s AppServiceContent:s ExpertId:i ExpertName:s ExpertShowImg:s Price:d ExpertIn:s ListenUrl:s VoiceCount:i Point:d GradeName:s Detail:s Explain:s PhoneServiceContent:s Avatar:s AvatarStatus:i Grade:i ProScore:d ProDesc:s EffScore:d EffDesc:s UserScore:d UserDesc:s ConsultHour:s IsChat:b ChatPrice:d ChatTimeHour:d UserToken:s ChatOrderCount:i GoodPecent:s EmpYear:s ExpertStar:s OrderCountBase:i ProImgUrl:s IsEnabled:b ExpertItemList:[{ParentName:s ExpertServiceList:[]}] ExpertItemOnlineList:[{ParentName:s ExpertServiceList:[]}]
GetExpertListByStar_UserClickLog|A|{ExpertName:s GoodPecent:s ExpertAvatar:s ExpertId:i ServiceNum:i ExpertShowImg:s type:i}
GetExpertMainAppSetting|A|{SettingName:s SettingValue:s}
GetExpertPostList|A|{PostId:i ExpertId:i ExpertAvatar:s ExpertName:s CreateDate:s PostContent:s ReadCount:i GiveCount:i CommentCount:i IsGive:b IsCollection:b ServiceName:s PostTitle:s IsFollow:b CollectCount:i IsShowExpertCard:b OrderCount:i ImgUrlList:[s]}
GetExpertPostShow|O|PostId:i ExpertAvatar:s ExpertName:s CreateDate:s PostContent:s ReadCount:i GiveCount:i CommentCount:i IsGive:b IsCollection:b CollectCount:i ExpertId:i ServiceName:s PostTitle:s IsFollow:b IsShowExpertCard:b Detail:s GoodPecent:s OrderCount:i ExpertStar:s ServiceId:i ImgUrlList:[s] MemberAvatarList:[s] ContentList:[{Type:s Detail:s Width:i Height:i}]
GetExpertSchoolDetail_UserClickLog|O|SchoolId:i ExpertName:s CreateDate:s SubSchoolName:s LearnCount:i ListenCount:i ChapterCount:i Duration:i Price:d ItemDesc:s BuyNote:s UpdateFre:s ExpertAvatar:s ZiXunCount:i BackImgUrl:s Detail:s ShareImgUrl:s YiQiShareImgUrl:s SchoolItemList:[{CataId:i CoverImgUrl:s CataTitle:s CataDesc:s UpdateFre:s ItemName:s AudioUrl:s IsFree:b MinuteNum:i SecondNum:i}] TroubleDesc:s SpeakerIntro:s SchoolIntro:s SuitableDesc:s SchoolHigh:s ContentKey:s ReceiveDesc:s SchoolPlayImgUrl:s CataLogList:[{LogName:s ChildrenList:[s]}] ExpertId:i MainSchoolName:s
GetExpertSchoolList_UserClickLog|A|{SchoolId:i ExpertId:i ExpertName:s LearnCount:i ChapterCount:i Duration:i MainSchoolName:s CreateDate:s BannerImgUrl:s Status:i ListenCount:i ItemDesc:s IsCharged:b Price:d ItemImgUrl:s BuyNote:s UpdateDate:s UpdateFre:s SubSchoolName:s}
GetExpertSchoolRecommendList_UserClickLog|A|{ExpertId:i ExpertName:s ExpertIn:s ExpertAvatar:s}
GetExpertSettingListWeekly|A|{WeekName:s ExpertSettingList:[{WeekName:s HourName:s StartTime:s IsUse:b SettingId:i Year:i Month:i Day:i DayName:s TimeStr:s}] DayName:s}
GetExprienceCarYear|O|
GetFamilyLuckForWeek201711|O|Birthday CanBuy CarName CarText Credit CurrentTermStr Cycle EndDate FamilyCar FamilyMonthList FamilyName IsCurrent IsPay IsShowResult LRoad Month MonthList MonthName Name PayFamilyMonthList PreTermStr RRoad RoadText RoadType Score ShareDescn ShareTitle ShareUrl ShengXiao Swing SwingName SwingText Tab Tab2 Type Warn WuXing Year
GetFateByDevice|O|CauseDescn2 Fate FeelingDescn2 GeneralDescn2 GoodColor GoodNumber GoodPosition GoodShape Key ShareDescn ShareTitle ShareUrl WealthDescn WuXing
GetFateRelationship|O|BadKey JiXing JiXingDescn Key KeyDescn MyDayLuck MyFate MyFateDesc MyFateShortDescn MyMonthLuck MyYearLuck OtherDayLuck OtherFate OtherFateDescn OtherMonthLuck OtherYearLuck RelationshipDescn RelationshipInt RelationshipSlogan ShareDescn ShareTitle ShareUrl
GetFateRelationshipJiXing|O|JiXing JiXingDescn KeyDescn
GetFourPalaceList|A|
GetFriendLuck|O|Birthday DailyLuckUrl FriendDayLuckScore FriendFate FriendHealth FriendInfoEditDescn FriendInfoEditTitle FriendInfoEditUrl FriendLuckShareDescn FriendLuckShareTitle FriendLuckShareUrl FriendMobile FriendMobileScore FriendName FriendNameScore FriendShip FriendTree FriendYearLuckScore IsStar Key MyFate RelationshipInt RelationshipSlogan RelationshipStr
GetGua|O|
GetHasTributeListByMemberId|A|{Id:i MemberId:s Quantity:i TributeId:i TributeName:s Type:s AddTime:s}
GetHeHunData|O|Rate RateString
GetHeHunForFree|O|
GetHehunCombo|O|
GetHehunComboNew|O|
GetHotExpetSchoolList_UserClickLog|A|{ChapterCount:i ListenCount:i FollowId:i ExpertId:i SchoolId:i BannerImgUrl:s StatusName:s ExpertName:s MainSchoolName:s Price:d}
GetHunLianGuestBookList|A|{MemberAvatar:s Mobile:s Score:i Content:s}
GetInterviewByExpertId_UserClickLog|O|InteId:i ExpertName:s InteTitle:s HostSaid:s AnswerCount:i ExpertAvatar:s ExpertShowImg:s GoodPecent:s ExpertIn:s Summary:s FirstDetailList:[{DetailId:i InteTtile:s InteAnswer:s IsConcerned:b Sort:i Mobile:s MemberAvatar:s}] SecondDetailList:[{DetailId:i InteTtile:s InteAnswer:s IsConcerned:b Sort:i Mobile:s MemberAvatar:s}] OtherExpertInterviewList:[{InteId:i InteTitle:s ExpertShowImg:s ExpertId:i ExpertName:s CreateDate:s Num:i}] ExpertItemList:[{ParentName:s ExpertServiceList:[]}]
GetInterviewList_UserClickLog|A|{InteId:i InteTitle:s ExpertShowImg:s ExpertId:i ExpertName:s CreateDate:s Num:i}
GetItemDetailShow|A|{ItemDetailId:i Name:s ShowType:s Sort:i OptionName:s value:s}
GetLifeCaiyunOrderList|O|AddTime List Payno UserString
GetMallImageList|A|Image ImageId Name TypeId Url
GetMallMascotKeywordList|O|Head MascotId Name Price TotalCount listBase pageBase
GetMallOrderList|O|Fare Head MascotId Material Name Number OrderId Price Size StateName TotalCount Type TypeVal Uptime listBase pageBase
GetMallOrderStatusList|A|Address Fare MascotId Money MoneyList Name NumberList OrderId PayWay StateName Uptime
GetManByShouDong|O|Body BodyText DanTian DanTianText Head HongShang HongShangText Huo HuoText Jin JinText Mu MuText ShareDescn ShareTitle ShareUrl ShiQi ShiQiText Shui ShuiText Tu TuText ZaoQi ZaoQiText
GetMemberCard|A|{Id:i CardType:i CardName:s EndTime:s MonthRemainCount:s CreditRemainCount:s YearRemainCount:s LampRemainCount:s SaveMoney:d IsHasCard:b Money:d BenefitList:[{Sort:i MemberCardId:i CardName:s Title:s SubTitle:s BenefitType:s SaveMoney:d LimitType:i LimitCount:i ExtValue:s Target:s ImageUrl:s TargetId:s IsCanUse:b RemainCount:i}] TotalUseDays:i TotalSaveMoney:d ContractStatus:i SignedTime:s RescissionTime:s IsShowSubcribe:b}
GetMemberCardBuyDetail|A|{Id:i MemberId:s MemberCardId:i CardType:i CardName:s Payno:s PayTime:s IsExchange:b ContractStatus:i}
GetMemberCoupons|A|{CouponId:i CouponName:s CouponType:i ValidEndDate:s IsNotValidEndDate:b ValidStartDate:s CouponCode:s CouponLimits:s Target:s TargetId:s IsUsed:b CouponValue:d}
GetMemberIdByMobile|O|MemberId
GetMemberMonthList|S|
GetMemberSalesmanInfo202106|O|
GetMemberServiceInfo|V|{MemberLevel:i Surplus:i UserString:s ExpertTime:s UserStringNumber:i UrlLink:s PrivilegeList:[{Title:s Descn:s ImgUrl:s ReportType:i TrunType:s TrunPara:s ButtonText:s ItemId:s}] HistoryUserStringList:[{Id:i MemberId:i UserString:s MainStatus:i Note:s CreateTime:s MemberLevel:i CurrentChoose:i UnKnownTime:i UnknownMinute:i ShowUserString:s MemberServiceId:i EnableStatus:i clickCount:i}] ContinuePopStatus:i MianUserStringStatus:i}
GetMemberServiceRecordListByType|V|{MemberLevel:i Surplus:i AddedUserStringNumber:i HistoryUserStringList:[{Id:i MemberId:i UserString:s MainStatus:i Note:s CreateTime:s MemberLevel:i CurrentChoose:i UnKnownTime:i UnknownMinute:i ShowUserString:s MemberServiceId:i EnableStatus:i clickCount:i}] MianUserStringStatus:i}
GetMemberServiceUserStringHistoryList|V|{MemberLevel:i Surplus:i UserString:s ExpertTime:s UserStringNumber:i UrlLink:s PrivilegeList:[{Title:s Descn:s ImgUrl:s ReportType:i TrunType:s TrunPara:s ButtonText:s ItemId:s}] HistoryUserStringList:[{Id:i MemberId:i UserString:s MainStatus:i Note:s CreateTime:s MemberLevel:i CurrentChoose:i UnKnownTime:i UnknownMinute:i ShowUserString:s MemberServiceId:i EnableStatus:i clickCount:i}] ContinuePopStatus:i MianUserStringStatus:i}
GetMemberWishingTree|A|{Id:i MemberWishingTreeId:i MemberId:s Position:s Types:s Payno:s Name:s TargetId:i IsOnTree:b ExperiencePoints:i TargetTime:s ImgUrl:s}
GetMemberWishingTreeList|A|{Id:i WishingTreeName:s IsCompleted:b Levels:i WishingTreeId:i}
GetMemberWishingTreeOrnamentList|A|{Id:i MemberWishingTreeId:i MemberId:s Position:s Types:s Payno:s Name:s TargetId:i IsOnTree:b ExperiencePoints:i TargetTime:s ImgUrl:s}
GetMemberWishingTreeRewardList|A|{Id:i Types:s TargetName:s TargetId:i WishValue:i ExtValue:s}
GetMemberWishingTreeTaskList202202|A|{Id:i Title:s Type:s Descn:s IsFinish:b IsCanCollected:b WaterValue:i}
GetMonthLuckForApp|O|List Name OrderId OrderMonth Year YearList
GetMonthLuckForApp202104|O|Score:i ScoreName:s NongLiMonth:s TermName:s PreTermStr:s CurrentTermStr:s ShouDong:s XiYongString:s DefaultXiYongString:s MonthScoreList:[{Name:s Score:s}] YearList:[{Year:i List:[]}]
GetMonthLuckForApp202106|O|
GetOnlineServiceList|A|{ServiceId:i Name:s}
GetOrderDetail|Y|{Name:s OptionName:s}
GetOrderReply|Y|{ServiceId:i ExpertId:i ServiceName:s Title:s}
GetPayMonthLuckForApp202104|O|XiYongString:s Score:i ScoreText:s ScoreName:s Harm:i HarmText:s WorkAndStudy:i WorkAndStudyName:s Work:i WorkName:s WorkText:s Study:i StudyName:s StudyText:s Job:i JobName:s JobText:s Help:i HelpName:s HelpText:s MarrageAndLove:i MarrageAndLoveName:s Marrage:i MarrageName:s MarrageText:s Love:i LoveName:s LoveText:s ShowLove:i ShowLoveName:s ShowLoveText:s OldFlame:i OldFlameName:s OldFlameText:s Wealth:i WealthName:s MainWealth:i MainWealthName:s MainWealthText:s MinorWealth:i MinorWealthName:s MinorWealthText:s Fund:i FundName:s FundText:s Consume:i ConsumeName:s ConsumeText:s HealthAndFamily:i HealthAndFamilyName:s Health:i HealthName:s HealthText:s Family:i FamilyName:s FamilyText:s GongLiMonth:s LongLiMonthNum:i LongLiYearMonth:s GongLiYearNum:i LongLiYearNum:i NongLiMonth:s PreTermStr:s CurrentTermStr:s TermSpanDay:i TermName:s MonthDescn:s NextMonthScore:i NextIsLeap:b Month:s IsLeap:b ShouDong:s ShareTitle:s ShareDescn:s ShareUrl:s DefaultXiYongString:s MonthScoreList:[{Name:s Score:s}] YearList:[{Year:i List:[]}] MonthOrderList:[{Name:s MonthStr:s OrderId:s Cycle:s}]
GetPostCollectList|A|{CollectId:i PostId:i ExpertAvatar:s ExpertName:s CreateDate:s PostContent:s IsPostDelete:b ImgUrlList:[s]}
GetPostCommentList|A|{CommentId:i MemberAvatar:s MemberName:s PracticeName:s CreateDate:s GiveCount:i PostComment:s CommentSonCount:i CommentSonList:[{MemberName:s PostComment:s CreateDate:s}] IsGive:b}
GetPostCommentReplyList|A|{CommentId:i MemberAvatar:s MemberName:s PracticeName:s CreateDate:s GiveCount:i PostComment:s CommentSonCount:i CommentSonList:[{MemberName:s PostComment:s CreateDate:s}] IsGive:b}
GetPowerByDevice202205|A|s
GetProductPayCredit|O|CanUseBean:b OriginalCredit:d OriginalMoney:d UseDeductionMoneyBean:d UseDeductionBean:d PayCredit:i DeductionCredit:i PayMoney:d DeductionMoney:d UseCoupon:b
GetRealTimeCommentList_UserClickLog|A|{ExpertId:i ExpertName:s ExpertAvatar:s Sentence:s OrderCount:i Content:s ServiceName:s Mobile:s MemberAvatar:s}
GetRealTimeCommentList_UserClickLog20200610|A|{ExpertId:i ExpertName:s ExpertAvatar:s Sentence:s OrderCount:i Content:s ServiceName:s Mobile:s MemberAvatar:s}
GetRealizeWishIncenseList|A|{Id:i Name:s Sort:s Credit:i IncenseImg:s IsDel:b CreateTime:s Descn:s}
GetRealizeWishItemList|O|
GetRecommendExpert|O|ExpertId ExpertName ExpertShowImg ExpertStar FlagAllCount GodPecent OrderCount Price
GetRelationFastTestList|A|{FastId:i FastTestCount:i TestPrice:d FastImg:s FastTitle:s FastIntro:s HotRadio:i}
GetSMSVerificationCode|V|s
GetSMSVerificationCode202011|O|SMSResult:{Msg:s
GetSchoolCommentListWithGive|A|{CommentId:i MemberAvatar:s CreateDate:s CreateDateShow:s Content:s Mobile:s PayTip:s IsGive:b}
GetSchoolExampleList_UserClickLog|A|{SchoolId:i ExpertId:i ExpertName:s Status:i LearnCount:i MainSchoolName:s SubSchoolName:s ChapterCount:i ExpertAvatar:s AudioUrl:s isPlay:b}
GetSchoolItemList_UserClickLog|A|{CataId:i CataTitle:s AudioUrl:s ListenCount:i MinuteNum:i SecondNum:i ExpertName:s SchoolId:i CoverImgUrl:s isPlay:b}
GetSearchList|A|{TargetId:s Target:s Title:s}
GetSelectExpertList|A|{ExpertId:i HeadUrl:s HeadStatus:i ExpertName:s Price:d CostPrice:d Grade:i Explain:s OrderCount:i GoodComment:s ConsultHour:s ExpertIn:s MainTitle:s SugIndex:i OrderCountBase:i CommentAllCount:i CommentGoodCount:i}
GetSelectExpertListV2_UserClickLog|A|{ExpertId:i ExpertName:s ExpertIn:s GodPecent:s EmpYear:s Sentence:s GradeName:s ExpertAvatar:s Price:d IsPhone:b IsOnline:b IsRecommended:b ExpertShowImg:s OrderCount:i ExpertStar:s ExpertInList:[s] AppointCount:i AppointTotalCount:i}
GetSelectExpertListV2_UserClickLogV2|A|{ExpertId:i ExpertName:s ExpertIn:s GodPecent:s EmpYear:s Sentence:s GradeName:s ExpertAvatar:s Price:d IsPhone:b IsOnline:b IsRecommended:b ExpertShowImg:s OrderCount:i ExpertStar:s ExpertInList:[s] AppointCount:i AppointTotalCount:i}
GetSelectExpertListV2_UserClickLogV220200610|A|{ExpertId:i ExpertName:s ExpertIn:s GodPecent:s EmpYear:s Sentence:s GradeName:s ExpertAvatar:s Price:d IsPhone:b IsOnline:b IsRecommended:b ExpertShowImg:s OrderCount:i ExpertStar:s ExpertInList:[s] AppointCount:i AppointTotalCount:i}
GetSelectedFastTestList|A|{CreateDate:s OrderNo:s Answer:s Title:s ExpertName:s ServiceName:s IsSelected:b ReadCount:i Avatar:s ExpertId:i ServiceId:i}
GetServiceContent|O|
GetServiceItemList|A|{ServiceId:i Name:s Icon:s AppImg:s}
GetSettingDayByMonth|Y|{SettingName:s SettingValue:s}
GetSettingMonths|Y|{SettingName:s SettingValue:s}
GetSettingTimeByDay|Y|{SettingName:s SettingValue:s}
GetShiYeCommentList|A|{MemberAvatar:s MemberName:s CreateDate:s Content:s}
GetShiYeExpertList|A|{ExpertId:i ExpertName:s ExpertStar:s ExpertIn:s Price:d ExpertShowImg:s ExpertDesc:s}
GetShipByShouDong|O|Boat BoatText CarScore FishJian FishText FishYuan Flag FlagText HillText Oil OilText Partner PartnerText Water WaterText
GetTestCarNO|O|ActivityDescn ActivityFinish HanYiStr JiXiongStr JiYeStr JiaTingStr JianKang NextAction QzStr Score ShareDescn ShareTitle ShareUrl ShiYueStr YdzyStr
GetTestCompany|O|ActivityDescn ActivityFinish HanYiStr JiYeStr NextAction QzStr Score ShareDescn ShareTitle ShareUrl ShiYueStr WxStr ZyStr
GetTestMobile|O|ActivityDescn ActivityFinish HanYiStr JiXiongStr JiYeStr JiaTingStr JianKang NextAction QzStr Score ShareDescn ShareTitle ShareUrl ShiYueStr YdzyStr
GetTestName|O|ActivityDescn ActivityFinish BzStr H5Url HanYiStr HanZiInfo JBiHua JiXiongStr JianTi KXBiHua MlPoint NameBase NextAction Number PinYin PointData QzStr SCDetails ScPoint ScStr ShareDescn ShareTitle ShareUrl TuiJianMingZi WGSLData WgPoint WgStr WuXing XiYong
GetTodayLuckByDevice201707|O|ActivityDescn ActivityFinish Bads BusinessIndex BusinessIndexStr DailyLuckUrl GongLiString GoodColor GoodFood GoodNumber Goods HealthIndex HealthIndexStr LoveIndex LoveIndexStr LuckStr MonthLuckUrl Name NextAction NongLiString RiZhu Score WealthPosition WeekInfoList WeekName
GetTopRollOrderList|A|{UserName:s OrderTypeName:s ShowTime:s}
GetTopService|O|ServiceId:i Name:s Icon:s AppImg:s ServiceContent:s ZhuanTi_ImgUrl:s ZhuanTi_LinkUrl:s
GetTopService20200610|O|ServiceId:i Name:s Icon:s AppImg:s ServiceContent:s ZhuanTi_ImgUrl:s ZhuanTi_LinkUrl:s
GetTreeByDevice|O|BadInfoClean Branch BranchText BugBig BugBigText BugSmall BugSmallText CharmIndex FlowerCaiZhi FlowerCaiZhiText FlowerDaTao FlowerDaTaoText FlowerShui FlowerShuiText FlowerXiaoTao FlowerXiaoTaoText Fruit FruitText GoodInfoClean GoodWords HappyIndex IsShowAds Knife KnifeText LeafNum LeafText LeafType ManToWomanIndex RootBig RootBigText RootMain RootMainText RootNormal RootNormalText RootSmall RootSmallText StableIndex Trunk TrunkText VideoBlackGrayLeaf VideoBug VideoKnife WomanToManIndex
GetTreeByShouDong|O|BadInfoClean Branch BranchText BugBig BugBigText BugSmall BugSmallText CharmIndex FlowerCaiZhi FlowerCaiZhiText FlowerDaTao FlowerDaTaoText FlowerShui FlowerShuiText FlowerXiaoTao FlowerXiaoTaoText Fruit FruitText GoodInfoClean GoodWords HappyIndex IsShowAds Knife KnifeText LeafNum LeafText LeafType ManToWomanIndex RootBig RootBigText RootMain RootMainText RootNormal RootNormalText RootSmall RootSmallText StableIndex Trunk TrunkText VideoBlackGrayLeaf VideoBug VideoKnife WomanToManIndex
GetTreeByShouDongDevice202203|O|
GetTreeIndex|O|
GetTributeLogListByBuddhaId|A|{Name:s MemberId:s AddTime:s foLocalId:s localId:s foId:i Type:s TributeId:i Id:i Status:i gongFengDate:i}
GetTrigramByDeviceAndId|O|
GetTrigramLiuYaoCollectList|V|{CollectList:[{CollectId:i Title:s TypeDesc:s CreateTime:s BenGuaName:s BianGuaName:s}]}
GetUserCouponsList|A|{RecordId:s CouMoney:d CouName:s CouDescn:s ValidDate:s}
GetUserCouponsListNew|A|{RecordId:s CouMoney:d CouName:s CouDescn:s ValidDate:s}
GetUserStringList202205|A|{FriendStatus:i AppId:s Id:i MemberId:s UserString:s Name:s Note:s AddTime:s Type:s Source:i LastUpdateTime:i GongLiUserString:s NongLiUserString:s GanZhi:s GroupLogo:i GroupName:s Birthplace:s XiYong:s PlaceOfResidence:s MarriageStatus:s Education:s Profession:s Economy:s Rizhu:s GeJu:s CurGongLiBir:i CurNongLiBir:i GongLiBirRemindStatus:i GongLiBirRemind:i NongLiBirRemindStatus:i NongLiBirRemind:i UpStatus:i UnknownTime:i UnknownMinute:i TrueSolarTimeStatus:i ImgPath:s ImgPathTime:s ShowGongLiStr:s}
GetUserTokenByMemberID|Y|ReturnMsg Status
GetValidateCarByPayNo|O|ImageUrl:s LinkUrl:s Type:s Descn:s Title:s IsGif:s AlertImageUrl:s AlertIsGif:s AdStatus:i StartTime:s EndTime:s ActivityId AdInfo AllYearList BaiHuText BaiHuTips BaiHuTipsLink Car CarName CarScore CarTeachingUrl CarText CarTextList ChongHeName ChongHeText CurLiuNianName DaYunLiuNian DaYunLiuNianName DaYunXingShen1Name DaYunXingShen1Text DaYunXingShen2Name DaYunXingShen2Text DefaultXiYongString FanTaiSuiProductUrl FanTaiSuiText FanTaiSuiTips FengNiuText FengNiuTips FengNiuTipsLink HadTenOrder HeXing HeXingText HeXingTips HeXingTipsLink InLuck IsFanTaiSui IsLuXian JingCheText JingCheTips JingCheTipsLink KongWangText KongWangTips KongWangTipsLink LeftRoad LiuNianBegin LiuNianEnd LiuNianName LiuNianYear LuXianText Package Popup RightRoad Road RoadName RoadRatio RoadText SangShenText
GetValidateHeHunByPayNo|O|ManString WomanString
GetVersion|O|
GetWishingTreeList|A|{Id:i Sort:i TreeName:s InitialExp:i}
GrowUpAction|O|Credit
GuiRenList|A|{Id:i Name:s Func:s Descn:s Duration:i CompleteDescn:s AddTime:i GuiRenId:i Status:i MemberId:s Location:i recordId:s shangxiangTime:i complete:i IsShowSale:i SaleTitle:s SaleDescn:s SaleUrl:s}
HtmlOrderDelete|O|
HtmlOrderPageList|A|{Title:s UserString:s Payno:s Money:s AddTime:s IsCheck:b Url:s Type:s UserString2:s Param:s}
IncenseBuy|O|Credit
IncenseList|A|{Id:i Duration:i Type:i Price:i MemberId:s AddTime:i Content:s IncenseId:i Name2:s TributeType:s Label:s Descn:s Quantity:i hasQuantity:i}
IncenseLogList|A|{Id:i IncenseId:i IncenseName:s MemberId:s Quantity:i AddTime:i}
Init|V|{IsPass:b DeviceId:s PrivacyLink:s AgreementLink:s AdvertisementList:[{AdType:s Key:s Name:s AdList:[]}] MemberLogOff:s SalesmanWeiXinLink:s}
LampBlessing|O|Avatar
LampBlessingCount|O|BlessingCount
LampChangeOnWallStatus|O|
LampChoose202110|O|Credit EndTime Id
LampContinue202210|O|Credit EndTime
LampDtail202207|O|LampOrder
LampHistoryAllByMemberId|A|{Id:i LampId:i StartTime:s EndTime:s LampName:s Status:i BuyDay:i WishUserSex:s WishUserName:s Wish:s IsBlessed:b WishForUser:s BlessingTotalCount:i Avatar:s AvatarList:[s] Descn:s Introduce:s Tag:s ApplyTo:s Sort:i IsTop:b Title:s IsOnWall:b ImgUrl:s UMengKeyForYiqi:s}
LampList202207|O|ApplyTo Descn Id ImgUrl Introduce LampName List MemberServiceStatus Tag Title UMengKeyForYiqi
LampListByMemberId202207|O|AppLampOrderShareDescn AppLampOrderShareTitle AppLampOrderShareUrl BlessingTotalCoun EndTime Id IsOnWall LampId LampName List StartTime Wish WishForUser WishUserName WishUserSex
LampMostBlessingOnWallPagedList|A|{Id:i LampId:i StartTime:s EndTime:s LampName:s Status:i BuyDay:i WishUserSex:s WishUserName:s Wish:s IsBlessed:b WishForUser:s BlessingTotalCount:i Avatar:s AvatarList:[s] Descn:s Introduce:s Tag:s ApplyTo:s Sort:i IsTop:b Title:s IsOnWall:b ImgUrl:s UMengKeyForYiqi:s}
LampNewestOnWallPagedList|A|{Id:i LampId:i StartTime:s EndTime:s LampName:s Status:i BuyDay:i WishUserSex:s WishUserName:s Wish:s IsBlessed:b WishForUser:s BlessingTotalCount:i Avatar:s AvatarList:[s] Descn:s Introduce:s Tag:s ApplyTo:s Sort:i IsTop:b Title:s IsOnWall:b ImgUrl:s UMengKeyForYiqi:s}
LampWeekMostBlessingOnWallPagedList|A|{Id:i LampId:i StartTime:s EndTime:s LampName:s Status:i BuyDay:i WishUserSex:s WishUserName:s Wish:s IsBlessed:b WishForUser:s BlessingTotalCount:i Avatar:s AvatarList:[s] Descn:s Introduce:s Tag:s ApplyTo:s Sort:i IsTop:b Title:s IsOnWall:b ImgUrl:s UMengKeyForYiqi:s}
LuckyBeanSignIn|O|Bean:i Credit:i
LuckyBeanTask|O|BeanDetailUrl:s ExchangeUrl:s EffectiveTips:s Bean:i SignIn:b SecKill:{MoreListUrl:s List:[{Id:i Name:s Img:s Price:d Bean:d Url:s}]} AllMascot:{RecordCount:i PageCount:i List:[{Id:i Name:s Img:s Price:i Bean:i Url:s}]} Carousel:{Title:s Type:s Target:s} SignInList:[{Title:s GiveInfo:s Current:b SignIn:b}] TaskList:[{Title:s Descn:s Bean:i ActionId:i}]
MakeComment|Y|ReturnMsg Status
MakeOnlineOrder|Y|ReturnMsg Status
MakePhoneOrderRun|Y|ReturnMsg Status
MakePostComment|Y|ReturnMsg Status
MakePostCommentReply|Y|ReturnMsg Status
MallOrderInsert|O|Fare NonceStr OrderId OrderMoney PrepayId Sign TimeStamp
MarriageTreeListRandom|A|{Id:i BrandId:i Payno:s Name:s IsUpgraded:b TypeId:i Wish:s ListImg:s SuccessWishImg:s BrandImg:s BrandName:s UserString:s UmengActionName:s}
MemberAddWishingTree|O|MemberWishingTreeId WishingTreeId
MemberAddressAdd|O|
MemberAddressDelete|O|result
MemberAddressEdit|O|result
MemberAddressList|A|{Id:i MemberId:s Name:s Address:s Mobile:s LastUpdateTime:s AddTime:s IsDefault:i}
MemberBaziUpdateAndSendCode|O|
MemberBaziUpdateByDevice|V|{UserString:s}
MemberBaziUpdateByDevice202205|O|
MemberBirthdayRemindFriendAdd|O|Id
MemberBirthdayRemindFriendAllList|A|{Name:s Avatar:s Ranking:i Id:i Score:i Sex:s UserString:s WuXing:s IsStar:b Type:s BirthDayLeast:s}
MemberBirthdayRemindFriendDelete|O|
MemberBirthdayRemindFriendList|A|{Name:s Avatar:s Ranking:i Id:i Score:i Sex:s UserString:s WuXing:s IsStar:b Type:s BirthDayLeast:s}
MemberBurnIncenseLog|A|AddTime Content Id IncenseId IncenseName Type
MemberBurnIncenseLogByPage|O|AddTime Content IncenseId IncenseName List PageCount
MemberBuyIncenseLog|O|Quantity
MemberCancel|O|
MemberCollectCoupon|O|Credit IsCredit Msg
MemberCouponExchageMonthLucky|S|
MemberCreditDetail|O|date:s type:s count:s PageCount:i RecordCount:i List:[{Id:i Name:s Img:s Price:d Bean:d Url:s}]
MemberExchangeCard|O|Msg
MemberFamilyUnlock|O|
MemberFinishGuiRen|A|AddTime Duration GuiRenId GuiRenName Id LastUpdateTime
MemberFinishGuiRenByPage|O|AddTime GuiRenId GuiRenName Id List PageCount
MemberFriendAdd201709|O|Id
MemberFriendAddList|O|IdList SuccessCount
MemberFriendDelete|O|
MemberFriendEdit201708|O|
MemberFriendFollow|O|
MemberFriendGet|O|Avatar EditCount IsFree IsLock Mobile Name Tab Tab2 Type UserString
MemberFriendList|A|{Name:s Avatar:s Ranking:i Id:i Score:i Sex:s UserString:s WuXing:s IsStar:b Type:s BirthDayLeast:s}
MemberFriendRanking|A|{Name:s Avatar:s Ranking:i Id:i Score:i Sex:s UserString:s WuXing:s IsStar:b Type:s BirthDayLeast:s}
MemberGuiRenLogSyc|O|
MemberGuiRenShare|O|
MemberInfo|O|Credit:s Practice:s CouponCount:s LuckyBean:s UserStringCount:s OrderCount:s BeanSignIn:b BeanSignInReward:s
MemberInfoUpdate|O|practiceLevel2
MemberLastGuiRen|A|Id:i GuiRenId:i GuiRenName:s MemberId:s NeetDuration:i Duration:i Status:i Location:i AddTime:i LastUpdateTime:i recordId:s
MemberLastGuiRen201806|A|Id:i GuiRenId:i GuiRenName:s MemberId:s NeetDuration:i Duration:i Status:i Location:i AddTime:i LastUpdateTime:i recordId:s
MemberLogin|V|{Status:i MemberId:s Email:s Mobile:s Name:s Qq:s Address:s Userstring:s Bean:s Tokens:s Appavatar:s IsMobileEffective:s IsEmailEffective:s Uptime:s Mac:s Credit:s IsUpdateBazi:b TxId:s WxId:s SinaId:s WxUnionId:s XMPPAccount:s XMPPPassword:s IsRegister:s UserPractice:s PracticeLevel:s PracticeLevel2:s DefaultName:s DefaultMobile:s DefaultAddress:s IsSign:b IsUpgrade:b NoviceActivityUser:b NoviceActivityFinish:b NoviceActivityTestName:b NoviceActivityDailyLuck:b NoviceActivityTrigram:b UnReadMessageCount:i UserToken:s HasGuiRen:b LoginToken:s LoginTokenExpire:s SyncLoginToken:s SyncLoginTokenExpire:s MemberLevel:s MemberLevelCycle:s IsExitsHaoPingWealthTreeOrder:b CouponCount:i LuckyBean:i UserStringCount:i OrderCount:i IsHadCreditRecharge:b FristRechargeAlertLogId:i FristRechargeActUrl:s BeanSignIn:b BeanSignInReward:s BeExpireCredit:i IsPass:b UnKnownTime:i UnknownMinute:i PaiPanSetting:s MemberServiceLevel:i Surplus:i MemberServiceEndTime:s}
MemberLogin201704|O|Userstring:s Appavatar:s LuckyBean:s Bean:s Tokens:s UserToken:s MemberId:s Mobile:s Surplus:i Address:s Name:s MemberServiceEndTime:s MemberServiceLevel:i BeExpireCredit:s UserStringCount:s Uptime:s WxId:s TxId:s Qq:s SinaId:s Email:s Mac:s IsPass:s IsEmailEffective:s unionid:s LoginToken:s SyncLoginToken:s SyncLoginTokenExpire:s LoginTokenExpire:s IsMobileEffective:i DefaultName:s DefaultMobile:s DefaultAddress:s OrderCount:s PaiPanSetting:s LastMemberId:s IsSign:b CouponCount:i FristRechargeAlertLogId:i FristRechargeActUrl:s IsHadCreditRecharge:b NoviceActivityUser:b NoviceActivityFinish:b NoviceActivityTestName:b NoviceActivityDailyLuck:b NoviceActivityTrigram:b IsUpdateBazi:b XMPPAccount:s XMPPPassword:s Credit:i HasGuiRen:b IsExitsHaoPingWealthTreeOrder:b LoginStatus:i UnReadMessageCount
MemberLogin202202|O|Userstring:s Appavatar:s LuckyBean:s Bean:s Tokens:s UserToken:s MemberId:s Mobile:s Surplus:i Address:s Name:s MemberServiceEndTime:s MemberServiceLevel:i BeExpireCredit:s UserStringCount:s Uptime:s WxId:s TxId:s Qq:s SinaId:s Email:s Mac:s IsPass:s IsEmailEffective:s unionid:s LoginToken:s SyncLoginToken:s SyncLoginTokenExpire:s LoginTokenExpire:s IsMobileEffective:i DefaultName:s DefaultMobile:s DefaultAddress:s OrderCount:s PaiPanSetting:s LastMemberId:s IsSign:b CouponCount:i FristRechargeAlertLogId:i FristRechargeActUrl:s IsHadCreditRecharge:b NoviceActivityUser:b NoviceActivityFinish:b NoviceActivityTestName:b NoviceActivityDailyLuck:b NoviceActivityTrigram:b IsUpdateBazi:b XMPPAccount:s XMPPPassword:s Credit:i HasGuiRen:b IsExitsHaoPingWealthTreeOrder:b LoginStatus:i
MemberMobileBingByCode|O|
MemberMobileEffective|O|
MemberMobileUnbind|O|
MemberMobileUpdate|O|
            """,
"""
MemberPracticeList|A|{MemberId:s Name:s Practice:i PracticeLevel:s PracticeLevel2:s OrderNum:i}
MemberRegAndLoginBySinaWeibo|O|Userstring:s Appavatar:s LuckyBean:s Bean:s Tokens:s UserToken:s MemberId:s Mobile:s Surplus:i Address:s Name:s MemberServiceEndTime:s MemberServiceLevel:i BeExpireCredit:s UserStringCount:s Uptime:s WxId:s TxId:s Qq:s SinaId:s Email:s Mac:s IsPass:s IsEmailEffective:s unionid:s LoginToken:s SyncLoginToken:s SyncLoginTokenExpire:s LoginTokenExpire:s IsMobileEffective:i DefaultName:s DefaultMobile:s DefaultAddress:s OrderCount:s PaiPanSetting:s LastMemberId:s IsSign:b CouponCount:i FristRechargeAlertLogId:i FristRechargeActUrl:s IsHadCreditRecharge:b NoviceActivityUser:b NoviceActivityFinish:b NoviceActivityTestName:b NoviceActivityDailyLuck:b NoviceActivityTrigram:b IsUpdateBazi:b XMPPAccount:s XMPPPassword:s Credit:i HasGuiRen:b IsExitsHaoPingWealthTreeOrder:b LoginStatus:i UnReadMessageCount
MemberRegAndLoginByThirdWithName202106|O|Userstring:s Appavatar:s LuckyBean:s Bean:s Tokens:s UserToken:s MemberId:s Mobile:s Surplus:i Address:s Name:s MemberServiceEndTime:s MemberServiceLevel:i BeExpireCredit:s UserStringCount:s Uptime:s WxId:s TxId:s Qq:s SinaId:s Email:s Mac:s IsPass:s IsEmailEffective:s unionid:s LoginToken:s SyncLoginToken:s SyncLoginTokenExpire:s LoginTokenExpire:s IsMobileEffective:i DefaultName:s DefaultMobile:s DefaultAddress:s OrderCount:s PaiPanSetting:s LastMemberId:s IsSign:b CouponCount:i FristRechargeAlertLogId:i FristRechargeActUrl:s IsHadCreditRecharge:b NoviceActivityUser:b NoviceActivityFinish:b NoviceActivityTestName:b NoviceActivityDailyLuck:b NoviceActivityTrigram:b IsUpdateBazi:b XMPPAccount:s XMPPPassword:s Credit:i HasGuiRen:b IsExitsHaoPingWealthTreeOrder:b LoginStatus:i
MemberRegisterSubmit|O|MemberId
MemberServiceBuy|V|{NonceStr:s TimeStamp:s Sign:s PrepayId:s AlipayBody:s}
MemberServiceBuyWealthBrand|V|{Id:s Payno:s Credit:s UserPractice:s PracticeLevel:s PracticeLevel2:s IsUpgrade:s EndTime:s StartTime:s}
MemberServiceCententToggleUserString|V|
MemberServiceLampChoose202207|V|{Id:s Payno:s Credit:s UserPractice:s PracticeLevel:s PracticeLevel2:s IsUpgrade:s EndTime:s StartTime:s}
MemberServiceUserStringAdd|V|
MemberServiceUserStringList202209|V|{MemberLevel:i Surplus:i AddedUserStringNumber:i HistoryUserStringList:[{Id:i MemberId:i UserString:s MainStatus:i Note:s CreateTime:s MemberLevel:i CurrentChoose:i UnKnownTime:i UnknownMinute:i ShowUserString:s MemberServiceId:i EnableStatus:i clickCount:i}] MianUserStringStatus:i}
MemberSyncLogin|O|Userstring:s Appavatar:s LuckyBean:s Bean:s Tokens:s UserToken:s MemberId:s Mobile:s Surplus:i Address:s Name:s MemberServiceEndTime:s MemberServiceLevel:i BeExpireCredit:s UserStringCount:s Uptime:s WxId:s TxId:s Qq:s SinaId:s Email:s Mac:s IsPass:s IsEmailEffective:s unionid:s LoginToken:s SyncLoginToken:s SyncLoginTokenExpire:s LoginTokenExpire:s IsMobileEffective:i DefaultName:s DefaultMobile:s DefaultAddress:s OrderCount:s PaiPanSetting:s LastMemberId:s IsSign:b CouponCount:i FristRechargeAlertLogId:i FristRechargeActUrl:s IsHadCreditRecharge:b NoviceActivityUser:b NoviceActivityFinish:b NoviceActivityTestName:b NoviceActivityDailyLuck:b NoviceActivityTrigram:b IsUpdateBazi:b XMPPAccount:s XMPPPassword:s Credit:i HasGuiRen:b IsExitsHaoPingWealthTreeOrder:b LoginStatus:i UnReadMessageCount
MemberUserStringGroupAddEditDeleteBacth|V|{GroupLogo:i GroupName:s Status:i lCount:i imageId:i}
MemberUserStringGroupDelete|V|
MemberUserStringGroupList|V|{GroupTypeList:[{GroupLogo:i GroupName:s Status:i lCount:i imageId:i}]}
MemberUserStringGroupSave|V|{GroupLogo:i GroupName:s Status:i lCount:i imageId:i}
MemberWishigTreeTaskCollectWaterValue|O|WaterValue
MemberWishingTreeCollectWishValue|O|WishValue
MemberWishingTreeExchangeReward|O|Credit EndTime Payno WishValue
MemberWishingTreeHangUpOrnament|O|ExperiencePoints Level LevelStatus MaxExperiencePoints Message
MemberWishingTreeRemoveOrnament|O|ExperiencePoints Level LevelStatus MaxExperiencePoints Message
MemberWishingTreeWater|O|ExperiencePoints IsUpgraded Levels MaxExperiencePoints WaterValue
MemberWishingTreeWish|O|
MemberYunShiFriendAdd|O|
MemberYunShiFriendDelete|O|
MemberYunShiFriendList|A|{Id:i Name:s Avatar:s UserString:s Score:s MonthName:s Cycle:s Warn:s SwingText:s WuXing:s QiYun:b PassYun:b QiYunStr:s Status:s IsFree:i NongLiMonth:s IsLock:i EditCount:i list:[] StartDate:s}
MobileRegisterOrLogin|V|{Status:i MemberId:s Email:s Mobile:s Name:s Qq:s Address:s Userstring:s Bean:s Tokens:s Appavatar:s IsMobileEffective:s IsEmailEffective:s Uptime:s Mac:s Credit:s IsUpdateBazi:b TxId:s WxId:s SinaId:s WxUnionId:s XMPPAccount:s XMPPPassword:s IsRegister:s UserPractice:s PracticeLevel:s PracticeLevel2:s DefaultName:s DefaultMobile:s DefaultAddress:s IsSign:b IsUpgrade:b NoviceActivityUser:b NoviceActivityFinish:b NoviceActivityTestName:b NoviceActivityDailyLuck:b NoviceActivityTrigram:b UnReadMessageCount:i UserToken:s HasGuiRen:b LoginToken:s LoginTokenExpire:s SyncLoginToken:s SyncLoginTokenExpire:s MemberLevel:s MemberLevelCycle:s IsExitsHaoPingWealthTreeOrder:b CouponCount:i LuckyBean:i UserStringCount:i OrderCount:i IsHadCreditRecharge:b FristRechargeAlertLogId:i FristRechargeActUrl:s BeanSignIn:b BeanSignInReward:s BeExpireCredit:i IsPass:b UnKnownTime:i UnknownMinute:i PaiPanSetting:s MemberServiceLevel:i Surplus:i MemberServiceEndTime:s}
MobileTokenLogin|O|Userstring:s Appavatar:s LuckyBean:s Bean:s Tokens:s UserToken:s MemberId:s Mobile:s Surplus:i Address:s Name:s MemberServiceEndTime:s MemberServiceLevel:i BeExpireCredit:s UserStringCount:s Uptime:s WxId:s TxId:s Qq:s SinaId:s Email:s Mac:s IsPass:s IsEmailEffective:s unionid:s LoginToken:s SyncLoginToken:s SyncLoginTokenExpire:s LoginTokenExpire:s IsMobileEffective:i DefaultName:s DefaultMobile:s DefaultAddress:s OrderCount:s PaiPanSetting:s LastMemberId:s IsSign:b CouponCount:i FristRechargeAlertLogId:i FristRechargeActUrl:s IsHadCreditRecharge:b NoviceActivityUser:b NoviceActivityFinish:b NoviceActivityTestName:b NoviceActivityDailyLuck:b NoviceActivityTrigram:b IsUpdateBazi:b XMPPAccount:s XMPPPassword:s Credit:i HasGuiRen:b IsExitsHaoPingWealthTreeOrder:b LoginStatus:i UnReadMessageCount
MonthCloudDataPageByMemberId|A|{Id:i AddTime:s MonthList:s UserString:s}
MonthCloudDataSelectAllByMemberId|O|
MyDailyLuck201708|O|ActivityFinish AddCount AddFirendShareDescn AddFirendShareTitle AddFriendTitle AddFriendUrl AppFamilyList:a AppFamilyOrder:{Id:s AddCount:i} Avatar Bads BangFu:{Id:s Name:s GuiRenName:s Avatar:s Descn:s ShareUrl:s UserString:s ShareTitle:s ShareDescn:s} CaiXi:{Id:s Name:s GuiRenName:s Avatar:s Descn:s ShareUrl:s UserString:s ShareTitle:s ShareDescn:s} CanBuy Credit Cycle Descn EditCount EndDate FamilyJiXiongShenList:a FriendCount FuDe:{Id:s Name:s GuiRenName:s Avatar:s Descn:s ShareUrl:s UserString:s ShareTitle:s ShareDescn:s} GongLiString Goods GuiRenDescn GuiRenName Id Index IsFree IsJiShen IsLock LuckyString MonthName Name NextAction NongLiMonth NongLiString PassYun PayFamilyMonthList:a QiYun QiYunStr Score ShareDescn ShareTitle ShareUrl ShiLu:{Id:s Name:s GuiRenName:s Avatar:s Descn:s ShareUrl:s UserString:s ShareTitle:s ShareDescn:s} StartDate SwingText Type UserString Warn WeekName WuXing ZhuanYun:{Id:s Name:s GuiRenName:s Avatar:s Descn:s ShareUrl:s UserString:s ShareTitle:s ShareDescn:s}
OrdinaryMemberReceivePrivilege|V|{MemberLevel:i Surplus:i UserString:s ExpertTime:s UserStringNumber:i UrlLink:s PrivilegeList:[{Title:s Descn:s ImgUrl:s ReportType:i TrunType:s TrunPara:s ButtonText:s ItemId:s}] HistoryUserStringList:[{Id:i MemberId:i UserString:s MainStatus:i Note:s CreateTime:s MemberLevel:i CurrentChoose:i UnKnownTime:i UnknownMinute:i ShowUserString:s MemberServiceId:i EnableStatus:i clickCount:i}] ContinuePopStatus:i MianUserStringStatus:i}
PrepaymentOrder202212|V|{RechargeMoney:s PayType:s AlipayBody:s NonceStr:s TimeStamp:s Sign:s PrepayId:s YingYanRate:s Huajie:s PayNo:s OutTradeNo:s}
Privilege|A|{Info2:s GiftTips2:s GiftStatus:i Name2:s Range:s PrivilegeList:[{Name:s Icon:s Alert:s}] GiftResult:s GiftDescn2:s NextPractice:i}
PrivilegeDescn202004|O|GiftDescn GiftTips
PrivilegeGiftReceive202103|O|payId:s Id:i BlessingTotalCoun:i LampName:s Descn:s EndTime:s Wish:s Introduce:s UMengKeyForYiqi:s WishForUser:s Title:s ImgUrl:s Tag:s WishUserName:s ApplyTo:s WishUserSex:s IsOnWall:i StartTime:s MemberServiceStatus:b LampInfo Result
PrivilegeGiftReceiveStatus|O|LampName:s LampStatus:s LeafDay:s
Privilege_201910|A|{Info2:s GiftTips2:s GiftStatus:i Name2:s Range:s PrivilegeList:[{Name:s Icon:s Alert:s}] GiftResult:s GiftDescn2:s NextPractice:i}
PurchaseActivityPopup|O|
QiFuTaiActivity|O|Content IiShow Image Link Title
ReChooseExpert|Y|ReturnMsg Status
RealizeWishRealizeItem|O|
RecommendSoft|A|Descn Icon Link Name PackgeName
SaveDetail_BaoBao|Y|Status
SaveDetail_CompanyName|Y|Status
SaveDetail_ProductName|Y|Status
SaveDetail_ReName|Y|Status
SaveOnlineOrderDetails|Y|ReturnMsg Status
SavePhoneOrderDetailsExtend|Y|Status
SavePhoneOrderDetailsV2_1|Y|Status
SaveTrigramLiuYaoRemarks|V|{CollectId:i}
Search|O|JumpItem TargetId
SetHistoryMemberServiceUserStringEnable|V|
SetUmengPush|O|status
TestMemberLogin|O|Userstring:s Appavatar:s LuckyBean:s Bean:s Tokens:s UserToken:s MemberId:s Mobile:s Surplus:i Address:s Name:s MemberServiceEndTime:s MemberServiceLevel:i BeExpireCredit:s UserStringCount:s Uptime:s WxId:s TxId:s Qq:s SinaId:s Email:s Mac:s IsPass:s IsEmailEffective:s unionid:s LoginToken:s SyncLoginToken:s SyncLoginTokenExpire:s LoginTokenExpire:s IsMobileEffective:i DefaultName:s DefaultMobile:s DefaultAddress:s OrderCount:s PaiPanSetting:s LastMemberId:s IsSign:b CouponCount:i FristRechargeAlertLogId:i FristRechargeActUrl:s IsHadCreditRecharge:b NoviceActivityUser:b NoviceActivityFinish:b NoviceActivityTestName:b NoviceActivityDailyLuck:b NoviceActivityTrigram:b IsUpdateBazi:b XMPPAccount:s XMPPPassword:s Credit:i HasGuiRen:b IsExitsHaoPingWealthTreeOrder:b LoginStatus:i UnReadMessageCount
ToStringListRecord|O|
TreeCloudDataPageListByMemberId|O|RecoredCount:i PageCount:i DataList:[{Id:i UserString:s AddTime:s}]
TributeByBuddhaSyc|O|
TributeList|A|{Label:s Name2:s Descn:s Duration:i IsFree:i Credit:i Type:s Id:i Quantity:i Sort:i hasQuantity:i}
TrigramLiuYao202303|V|{Title:s TimeDescn:s TypeDescn:s Type:i GanZhi:s BenGuaName:s BenGuaDescn:s BenGuaGongWuXing:s BenGuaIndex:i BianGuaStatsu:b BianGuaName:s BianGuaDescn:s BianGuaGongWuXing:s BianGuaIndex:i CollectId:i CollectJson:s MemberRemarksList:[{RemarskId:s RemarksContent:s DateDescn:s}] PopUpsInfoList:[[{Title:s Descn:s}]] GuaPopInfoList:[{Title:s Descn:s}] GuaPanArray:[{FuLei:s GuaXiang:s GuaXiangIndex:i ShiYing:s DongYao:s OtherFuLei:s OtherGuaXiang:s OtherShiYing:s OtherGuaXiangIndex:i LiuShen:s}]}
TrigramLiuYaoShortCutInput|V|{ShortCurInputList:[s]}
UVerifyRegisterOrLogin|O|Userstring:s Appavatar:s LuckyBean:s Bean:s Tokens:s UserToken:s MemberId:s Mobile:s Surplus:i Address:s Name:s MemberServiceEndTime:s MemberServiceLevel:i BeExpireCredit:s UserStringCount:s Uptime:s WxId:s TxId:s Qq:s SinaId:s Email:s Mac:s IsPass:s IsEmailEffective:s unionid:s LoginToken:s SyncLoginToken:s SyncLoginTokenExpire:s LoginTokenExpire:s IsMobileEffective:i DefaultName:s DefaultMobile:s DefaultAddress:s OrderCount:s PaiPanSetting:s LastMemberId:s IsSign:b CouponCount:i FristRechargeAlertLogId:i FristRechargeActUrl:s IsHadCreditRecharge:b NoviceActivityUser:b NoviceActivityFinish:b NoviceActivityTestName:b NoviceActivityDailyLuck:b NoviceActivityTrigram:b IsUpdateBazi:b XMPPAccount:s XMPPPassword:s Credit:i HasGuiRen:b IsExitsHaoPingWealthTreeOrder:b LoginStatus:i
UmengPushCallBack|O|
UmengTokenSetting|O|BuddhismRemind IsArticle IsBuddhism IsDaily IsLamp IsMessage IsTaoism LampRemind TaoismRemind
UnionOrderList|A|{Name:s AddTime:s Rid:i UserInfoList:[{UserInfo:s}] HuaJie:s YingYanRate:i Situatios:s Process:s Time:s Month:s Param:s UserString2:s ExpireDate:s Url:s TypeTitle:s PayNo:s UserString:s Type:s String2:s}
UpdateBuddhaRead|O|
UpdateMemberBlockCard|O|
UpdateUmengToken|O|
UploadUserImage202203|O|
UseExperienceCar|O|
UseMemberCardBenefit|O|Credit EndTime Payno ReturnId
UserCouponsNew202109|O|NotUseList:[{Id:i Name:s Img:s Price:d Bean:d Url:s}] UsedList:[{Id:i Name:s Img:s Price:d Bean:d Url:s}]
UserMessageDelete|O|
UserMessageList|A|{Id:i Content:s IsRead:b Para:s Type:s AddTime:s Title:s}
UserMessageListGaging|A|{Id:i Content:s IsRead:b Para:s Type:s AddTime:s Title:s}
UserMessageRead|O|
UserSign202103|O|
UserStringDelete201604|O|
UserStringListSaveByDevice202205|O|
UserStringSave202205|V|{ResultModel:{FriendStatus:i AppId:s Id:i MemberId:s UserString:s Name:s Note:s AddTime:s Type:s Source:i LastUpdateTime:i GongLiUserString:s NongLiUserString:s GanZhi:s GroupLogo:i GroupName:s Birthplace:s XiYong:s PlaceOfResidence:s MarriageStatus:s Education:s Profession:s Economy:s Rizhu:s GeJu:s CurGongLiBir:i CurNongLiBir:i GongLiBirRemindStatus:i GongLiBirRemind:i NongLiBirRemindStatus:i NongLiBirRemind:i UpStatus:i UnknownTime:i UnknownMinute:i TrueSolarTimeStatus:i ImgPath:s ImgPathTime:s ShowGongLiStr:s}}
UserStringSearch|O|
VipMemberPrivilegeInfo202209|V|{MemberLevel:i Surplus:i UserString:s ExpertTime:s UserStringNumber:i UrlLink:s PrivilegeList:[{Title:s Descn:s ImgUrl:s ReportType:i TrunType:s TrunPara:s ButtonText:s ItemId:s}] HistoryUserStringList:[{Id:i MemberId:i UserString:s MainStatus:i Note:s CreateTime:s MemberLevel:i CurrentChoose:i UnKnownTime:i UnknownMinute:i ShowUserString:s MemberServiceId:i EnableStatus:i clickCount:i}] ContinuePopStatus:i MianUserStringStatus:i}
WealthBrandList|A|{Id:i TypeName:s Sort:i BrandList:[{Id:i BrandId:i Payno:s Name:s Price:d UpgradePrice:d Effect:s Explain:s TypeId:i BrandImg:s BrandName:s UserString:s Wish:s SuccessWishImg:s ScreenLockMainText:s ScreenLockCoupletText:s IsPrivate:b IsUpgraded:b IsRealize:b UmengActionName:s BrandImg2:s BrandImg2Plus:s ScreenLockImg:s ScreenLockImgPlus:s MemberServiceStatus:b Sort:i IsShowListLightEffect:b IsWished:b ListImg:s}]}
WealthTreeBagSetPosition|O|
WealthTreeBrand|O|
WealthTreeChangQingListRandom|A|{Id:i BrandId:i Payno:s Name:s IsUpgraded:b TypeId:i Wish:s ListImg:s SuccessWishImg:s BrandImg:s BrandName:s UserString:s UmengActionName:s}
WealthTreeChangShouListRandom|A|{Id:i BrandId:i Payno:s Name:s IsUpgraded:b TypeId:i Wish:s ListImg:s SuccessWishImg:s BrandImg:s BrandName:s UserString:s UmengActionName:s}
WealthTreeChangePrivate|O|
WealthTreeFillWishes|O|
WealthTreeListByMemberId|A|{Id:i BrandId:i Payno:s Name:s Price:d UpgradePrice:d Effect:s Explain:s TypeId:i BrandImg:s BrandName:s UserString:s Wish:s SuccessWishImg:s ScreenLockMainText:s ScreenLockCoupletText:s IsPrivate:b IsUpgraded:b IsRealize:b UmengActionName:s BrandImg2:s BrandImg2Plus:s ScreenLockImg:s ScreenLockImgPlus:s MemberServiceStatus:b Sort:i IsShowListLightEffect:b IsWished:b ListImg:s}
WealthTreeListByPayno|O|Id:i BrandId:i Payno:s Name:s Price:d UpgradePrice:d Effect:s Explain:s TypeId:i BrandImg:s BrandName:s UserString:s Wish:s SuccessWishImg:s ScreenLockMainText:s ScreenLockCoupletText:s IsPrivate:b IsUpgraded:b IsRealize:b UmengActionName:s BrandImg2:s BrandImg2Plus:s ScreenLockImg:s ScreenLockImgPlus:s MemberServiceStatus:b Sort:i IsShowListLightEffect:b IsWished:b ListImg:s
WealthTreeQiFuListRandom|A|{Id:i BrandId:i Payno:s Name:s IsUpgraded:b TypeId:i Wish:s ListImg:s SuccessWishImg:s BrandImg:s BrandName:s UserString:s UmengActionName:s}
WealthTreeRealize|O|
WealthTreeXuYuanListRandom|A|{Id:i BrandId:i Payno:s Name:s IsUpgraded:b TypeId:i Wish:s ListImg:s SuccessWishImg:s BrandImg:s BrandName:s UserString:s UmengActionName:s}
WealthTreeZhaoCaiListRandom|A|{Id:i BrandId:i Payno:s Name:s IsUpgraded:b TypeId:i Wish:s ListImg:s SuccessWishImg:s BrandImg:s BrandName:s UserString:s UmengActionName:s}
WeiXinSubscribeOrderStatus|O|Message
XMPPExpertInfoSelectByExpertId|O|Authority Avatar CostPerTime EarnCredit ExpertId FullDescr Info IsChatAvailable IsDateAvailable Name RecentChatCount Resolved SatisfactionCount SatisfactionMark ShortDescr Type XMPPAccount
YiQiShow|A|Descn Img Link Name
YiWenMemberMessageInit|O|
YiWenMemberOrder|O|
YiWenOrderAddConsult|O|
YiWenOrderInfo|O|
YiWenOrderReadStatusUpdate|O|
YiWen_AddQuestion|O|
YiWen_DelQuestion|O|
YiWen_QuestionContent|O|AddTime_Str AdminId Content ContentList Id Info MemberId Qid Sender Type UserString id
YiWen_QuestionInfoList|A|AddTime AddTime_Str Id MemberId Source Status Type UserString
YiWen_QuestionNotReadCount|O|
actionNew|O|
addEditWish|V|{MemberWorshipId:i}
addFriend|V|
addWishWord|V|
buyTribute|V|{Credit:i Quantity:i}
cancleFollowExpert|Y|ReturnMsg Status
cancleFollowExpertInExpertMain|Y|ReturnMsg Status
cancleFollowExpertInSchoolDetail|Y|ReturnMsg Status
checkMobile|O|MemberId
cuiDan|O|MemberName:s ServiceName:s Mobile:s Msg:s IsTip:b LeftReminderCount:i LastRemiderDate:s
followExpert|Y|ReturnMsg Status
func_GetTodayLuck_V1_9|O|Color DayInfo DayLucky Fight Food GongLiDescn Ji KaYunJieHuo NongLiDescn Number Position QiFu Redirection ShowFight Sorce Success Term Xi
getAdGiveOfferingsInfo|V|
getAllAskList|A|s
getAppSettingsNew|A|{SettingName:s SettingValue:s}
getArticleCollection|O|
getArticleRecommend|O|
getArticleSearch|O|
getCarAllInfoByShouDongDevice202207|O|ImageUrl:s LinkUrl:s Type:s Descn:s Title:s IsGif:s AlertImageUrl:s AlertIsGif:s AdStatus:i StartTime:s EndTime:s ActivityId AdInfo AllYearList BaiHuText BaiHuTips BaiHuTipsLink Car CarName CarScore CarTeachingUrl CarText CarTextList ChongHeName ChongHeText CurLiuNianName DaYunLiuNian DaYunLiuNianName DaYunXingShen1Name DaYunXingShen1Text DaYunXingShen2Name DaYunXingShen2Text DefaultXiYongString FanTaiSuiProductUrl FanTaiSuiText FanTaiSuiTips FengNiuText FengNiuTips FengNiuTipsLink HadTenOrder HeXing HeXingText HeXingTips HeXingTipsLink InLuck IsFanTaiSui IsLuXian JingCheText JingCheTips JingCheTipsLink KongWangText KongWangTips KongWangTipsLink LeftRoad LiuNianBegin LiuNianEnd LiuNianName LiuNianYear LuXianText Popup RightRoad Road RoadName RoadRatio RoadText SangShenText Score
getCase|O|Answer:s Avatar:s CreateDate:s ExpertId:i ExpertName:s GoodPecent:s Mobile:s ReadCount:i ServiceId:i ServiceName:s TestTitle:s ZiXunCount:i CheckAvatarList:[s]
getCenterUnReadCount|O|CommentReplyCount FeedBackReplyCount FollowCount SubCount SubFollowCount
getChatOrderDetail|O|OrderId:i ServiceId:i MemberId:i ExpertId:i MemberName:s ServiceName:s Price:d CreateDate:s OrderStatus:i ExpertName:s OrderNo:s IsPay:b Mobile:s OrderType:s PayType:s CouId:i CouRecordId:i OriginalPrice:d IsCancel:b UserRemark:s Fr:s SettingId:i IsSelected:b ReadCount:i UserToken:s ChatStatus:i BeginChatTime:s EndChatTime:s LeftReminderCount:i LastCuiDanDate:s ExpertAvatar:s LeftChatMinutes:[{ServiceName:s LastCuiDanDate:s LeftReminderCount:i OrderNo:s Minute:i}] IsComplete:b
getCommentReplyList|A|{ExperttId:i ExpertName:s ExpertAvatar:s ReplyDate:s ReplyContent:s ServiceName:s}
getCommentSumData|O|Score_Level1 Score_Level2 Score_Level3 Score_Level4
getEightWordInfo|V|{DefaultXiYongString:s XiYongString:s GanZhi:s ShouDongData:s GongliUserString:s GongliStr:s NongliStr:s NongliUserString:s CurGongLiBir:i CurNongLiBir:i}
getExpertItemList|A|{ExpertId:i ServiceId:i Price:d ConsultHour:s Name:s YouluDetailImg:s PhoneDesc:s OrderCount:i}
getExpertListByStarServiceId|A|{ExpertId:i ExpertName:s ExpertIn:s GodPecent:s EmpYear:s Sentence:s GradeName:s ExpertAvatar:s Price:d IsPhone:b IsOnline:b IsRecommended:b ExpertShowImg:s OrderCount:i ExpertStar:s ExpertInList:[s] AppointCount:i AppointTotalCount:i}
getExpertMainV2|O|Avatar:s ExpertName:s ExpertIn:s ExpertStar:s EmpYear:s OnlineOrderPecent:s PhoneOrderPecent:s ListenUrl:s OrderCount:i GoodPecent:s FollowCount:i Explain:s Detail:s InteId:i InteTitle:s ExpertShowImg:s ExpertItemList:[{ParentName:s ExpertServiceList:[]}] ExpertItemOnlineList:[{ParentName:s ExpertServiceList:[]}] SchoolId:i IsHasInte:b SchoolList:[{SchoolId:i MainSchoolName:s ChapterCount:i ListenCount:i BannerImgUrl:s StatusName:s ExpertName:s FollowId:i ExpertId:i}] UserImpList:[s]
getExpertRankList|A|{ExpertShowImg:s ServiceName:s ExpertIn:s ExpertName:s Price:s Sentence:s ExpertId:i ServiceId:i}
getExpertSchoolAppSetting|A|{SettingName:s SettingValue:s}
getExpertSchoolDetail|O|SchoolId:i ExpertName:s CreateDate:s SubSchoolName:s LearnCount:i ListenCount:i ChapterCount:i Duration:i Price:d ItemDesc:s BuyNote:s UpdateFre:s ExpertAvatar:s ZiXunCount:i BackImgUrl:s Detail:s ShareImgUrl:s YiQiShareImgUrl:s SchoolItemList:[{CataId:i CoverImgUrl:s CataTitle:s CataDesc:s UpdateFre:s ItemName:s AudioUrl:s IsFree:b MinuteNum:i SecondNum:i}] TroubleDesc:s SpeakerIntro:s SchoolIntro:s SuitableDesc:s SchoolHigh:s ContentKey:s ReceiveDesc:s SchoolPlayImgUrl:s CataLogList:[{LogName:s ChildrenList:[s]}] ExpertId:i MainSchoolName:s
getExpertSchoolListByStatus|A|{ChapterCount:i ListenCount:i FollowId:i ExpertId:i SchoolId:i BannerImgUrl:s StatusName:s ExpertName:s MainSchoolName:s Price:d}
getExpertSettingList|A|{WeekName:s ExpertSettingList:[{WeekName:s HourName:s StartTime:s IsUse:b SettingId:i Year:i Month:i Day:i DayName:s TimeStr:s}] DayName:s}
getFaith|V|{ResultList:[{TypeName:s WorshipList:[] selected:b}]}
getFastAnswerSetting|A|{SettingValue:s SettingName:s}
getFastTestCommentList|A|{MemberAvatar:s MemberName:s CreateDate:s CreateDateShow:s Content:s Mobile:s ServiceName:s Star:i Score:i}
getFastTestDetail|O|CheckAvatarList CommentCount FastTitle GoodPecent Score
getFastTestExampleList|A|{CreateDate:s OrderNo:s Answer:s Title:s ExpertName:s ServiceName:s IsSelected:b ReadCount:i Avatar:s ExpertId:i ServiceId:i}
getFastTestListByServiceType|A|{FastId:i FastImg:s FastTestCount:i TestPrice:d FastTitle:s FastIntro:s HotRadio:i ServiceId:i ServiceName:s}
getFastTestListV2|A|{ServiceId:i ServiceName:s ServiceTitleName:s FastTestList:[{FastId:i FastTestCount:i TestPrice:d FastImg:s FastTitle:s FastIntro:s HotRadio:i}]}
getFollowList|A|{ExpertId:i FollowId:i Avatar:s ExpertIn:s ExpertName:s GradeName:s GoodPecent:s IsRead:b}
getIndexFastTestList|A|{ServiceId:i ServiceName:s ServiceTitleName:s FastTestList:[{FastId:i FastTestCount:i TestPrice:d FastImg:s FastTitle:s FastIntro:s HotRadio:i}]}
getLampChoose|O|Credit EndTime Id
getLampLighting|O|BlessingTotalCoun IsOnWall Wish WishForUser WishUserName WishUserSex
getLampList|O|ApplyTo Descn Id Introduce LampName List Title
getLampListNew|O|
getLampSuspensionListByMemberId|O|EndTime Id ImgUrl LampId LampLogId LampName List Position StartTime TargetId TopModel Wish WishForUser WishUserName WishUserSex result
getMarriageMemberRight|V|{name:s sex:s useString:s MemberServiceStatus:b}
getMatchingExpertList|A|{ExpertId:i ExpertName:s ExpertIn:s GodPecent:s EmpYear:s Sentence:s GradeName:s ExpertAvatar:s Price:d MatchingPecent:s IsPhone:b IsOnline:b IsRecommended:b}
getMemberOrderListV2|A|{OrderNo:s OrderId:s AvatarStatus:i Avatar:s CateType:i OrderStatus:i ExpertName:s Price:d CateTypeName:s CreateDate:s IsPay:s OrderStatusName:s ExpertId:i ServiceName:s ConsultHour:s IsComplete:s IsCompleteApp:s OrderCount:i ServiceId:i Detail:s IsComment:s MascotTitle:s MascotLink:s ShowType:i IsRead:b IsReply:b}
getMemberRelationshipList|O|AddTime Avatar DetailList GuiRenType Id Id1 Id2 Position RelationshipList UnLock UserString
getMemberSubFollowStatus|O|IsFollow IsSub
getMyOfferingsEffectInfo|V|{OfferingInfoList:[{OfferingsId:s OfferingsName:s Title:s Effect:s Descn:s ThumbImg:s FreeStatus:b OfferingsQuantity:i Price:i MemberServiceStatus:b Quantity:i EffectStr:s}]}
getMyOfferingsInfo|V|{OfferingInfoList:[{Name:s InfoList:[]}]}
getOrderCountV2|Y|ReturnMsg Status UnReadCount
getPaiPan|V|{PaiPanResult:{ShowGiveMonthLucky:b Popup:b ActivityId:i TianGanRelation:s DiZhiRelation:s SolarTime:s ShenSha:[s] ShenShaDetail:[{Id:i ShenShaName:s ShenShaDetail:s CreateTime:s}] TianGanRelationship:[{FirstGanZhi:s FirstGanZhiIndex:i SecondGanZhi:s SecondGanZhiIndex:i ThirdGanZhi:s ThirdGanZhiIndex:i ChongHeResult:s Index:d RelationshipStr:s}] DiZhiRelationship:[{FirstGanZhi:s FirstGanZhiIndex:i SecondGanZhi:s SecondGanZhiIndex:i ThirdGanZhi:s ThirdGanZhiIndex:i ChongHeResult:s Index:d RelationshipStr:s}] GanZhiCooperateStr:s YongShenStr:[{Title:s Content:s selected}] Name:s Sex:s ShengXiao:s GongLiString:s NongLiString:s Pre24String:s Next24String:s TianGanShiShen:[s] TianGan:[s] DiZhi:[s] CangGan:[s] CangGanShiShen:[s] RiYuan:s XiYongString:s DefaultXiYongString:s WuXingLLString:s WuXingLLArray:[i] GoodNumber:s GoodColor:s GoodPosition:s GoodShape:s DaYun:[s] ShiShenString:s XingShenString:s XingQingString:s HunYinString:s CaiFuString:s YungChengString:s YungChengYear:s YungChengShortString:s ShouDongData:s ShiErChangSheng:[s] NaYin:[s] MingGong:s KongWang:s KongWangArray:[s] TaiYuan:s DaYunLiuNian:[[s]] XiaoYun:[s] BoatText:s BoatShortText:s DanTianText:s FateText:s FateShortDescnText:s FateDescnText:s UserPractice:i PracticeLevel:s PracticeLevel2:s IsUpgrade:b CarScore:[{Name:s Score:i}] SwingScore:i SwingScoreName:s LiuNian:s DaYunAge:[i] ShenGong:s TaiMingShenTianGan:[s] TaiMingShenDiZhi:[s] TaiMingShenNaYin:[s] TaiMingShenKongWangArray:[s] TaiMingShenShiErChangSheng:[s] TaiMingShenCangGan:[s] TaiMingShenCangGanShiShen:[s] TaiMingShenTianGanShiShen:[s] XingShenList:[{XingShenName:s Descn:s YearZhu:i YueZhu:i DayZhu:i HourZhu:i GoodType:i Url:s}] HadTenOrder:b Constellation:s} PaiPanSetting:{Preferences:{FirstDispaly:i SiZhuColor:i CangGanColor:i} PaiPan:{trueSolarTime:b jieQi:b mingGong:b taiYuan:b taiMingShen:b shengXiao:b zhangSheng:b naYin:b kongWang:b ganZhiRelationship:b liuYue:b riZhuWangShuai:b xiYong:b wuXingPower:b favorable:b shengSha:b yongShengTips:b} Detail:{TrueSolarTime:i JieQi:i ShengXiao:i TaiMingShen:i ZhangSheng:i NaYin:i KongWang:i GanZhiRelationship:i LiuYue:i RiZhuWangShuai:i XiYong:i WuXingPower:i Favorable:i ShengSha:i YongShengTips:i}} PayNo:s Package:s InLuck:i H5ShreaUrl:s DaYunList:[{SubList:[] Year:s Age:s GanZhi:s ShiShen:s CangGan:s CangGanShiShen:s ShiErChangSheng:s KongWang:s NaYin:s Name:s}] AdList:[[{ImageUrl:s LinkUrl:s Type:s Descn:s Title:s IsGif:s AlertImageUrl:s AlertIsGif:s AdStatus:i StartTime:s EndTime:s}]]}
getPracticeDailyTask202202|A|{Descn:s Highlight:s Finish:b Value:s}
getPracticeNewUserTask201902|A|{Descn:s Highlight:s Finish:b Value:s}
getPracticeSpecialTask201902|A|{Descn:s Highlight:s Finish:b Value:s}
getRecentCarPayInfo|V|[{Name:s IntervalStr:s}]
getSchoolCommentList|A|{CommentId:i MemberAvatar:s CreateDate:s CreateDateShow:s Content:s Mobile:s PayTip:s IsGive:b}
getSchoolOrderList|A|{OrderId:i OrderNo:s Avatar:s SchoolName:s SchoolId:i CreateDate:s CreateDateShow:s ExpertName:s ExpertId:i IsComment:b IsRead:b}
getSelectedOnlineOrderList|A|{CreateDate:s OrderNo:s Answer:s Title:s ExpertName:s ServiceName:s IsSelected:b ReadCount:i Avatar:s ExpertId:i ServiceId:i}
getSettingDayByMonth|Y|{SettingValue:s SettingName:s}
getSettingMonths|Y|{SettingValue:s SettingName:s}
getSettingTimeByDay|Y|{SettingValue:s SettingName:s}
getSubList|A|{ExpertId:i ExpertName:s ChapterCount:i ListenCount:i MainSchoolName:s SchoolId:i BannerImgUrl:s Price:d StatusName:s FollowId:i ChapterName:s ShowData:s IsRead:b}
getTopExpertStarList|A|{ExpertId:i ExpertName:s GoodPecent:s ExpertAvatar:s ExpertShowImg:s ServiceNum:i}
getTopServiceList|A|{ServiceId:i Name:s Icon:s AppImg:s ServiceContent:s ZhuanTi_ImgUrl:s ZhuanTi_LinkUrl:s}
getTributeList|V|{OfferingsResultList:[[{OfferingsId:s OfferingsName:s Title:s Effect:s Descn:s ThumbImg:s FreeStatus:b OfferingsQuantity:i Price:i MemberServiceStatus:b Quantity:i EffectStr:s}]]}
getUnReadCommentReplyCount|Y|ReturnMsg
getUserLampList|O|AppLampOrderShareDescn AppLampOrderShareTitle AppLampOrderShareUrl EndTime Id LampId LampName List StartTime Wish WishForUser WishUserName WishUserSex result
getUserLampListNEW|O|
getWealthTreeBagList|A|{Name:s Price:d UpgradePrice:d Effect:s Explain:s TypeId:i ListImg:s SuccessWishImg:s BrandImg:s BrandName:s UmengActionName:s IsUpgraded:b IsRealize:b Position:s BrandId:i Payno:s Wish:s UserString:s IsPrivate:b TargetId:i IsWished:b}
getWishDetail|V|{LinkUrl:s Type:s ImgUrl:s Step:i WorshipStatus:b DailyMessageStatus:b MemberWorshipModel:{MemberWorshipId:i WishCourtWorshipId:i Title:s WishStr:s Descn:s BackGroundId:i WorshipImg:s ThumbImg:s WorshipSetting:s WorshipStatus:b WorshipDay:s WorshipDayStr:s AddTime:s} PlateInfo:{OfferingsId:s TypeId:i ShowStatus:i HasImg:i Img:s} PotInfo:{OfferingsId:s TypeId:i ShowStatus:i HasImg:i Img:s} FlowerInfo:{OfferingsId:s TypeId:i ShowStatus:i HasImg:i Img:s}}
getWishHistory|V|{MemberWorshipVotiveList:[{MemberWorshipId:i WishCourtWorshipId:i Title:s WishStr:s Descn:s BackGroundId:i WorshipImg:s ThumbImg:s WorshipSetting:s WorshipStatus:b WorshipDay:s WorshipDayStr:s AddTime:s}]}
getWishList|V|{ShowGuideStatus:b AdInfo:{ImageUrl:s LinkUrl:s Type:s Descn:s Title:s IsGif:s AlertImageUrl:s AlertIsGif:s AdStatus:i StartTime:s EndTime:s} WenHaoLink:s UserPractice:i PracticeLevel:s PracticeLevel2:s IsUpgrade:b TodayPracticeStr:s OfferingsGiveAdInfo:{ImageUrl:s LinkUrl:s Type:s Descn:s Title:s IsGif:s AlertImageUrl:s AlertIsGif:s AdStatus:i StartTime:s EndTime:s} MemberWorshipList:[{MemberWorshipId:i WishCourtWorshipId:i Title:s WishStr:s Descn:s BackGroundId:i WorshipImg:s ThumbImg:s WorshipSetting:s WorshipStatus:b WorshipDay:s WorshipDayStr:s AddTime:s}]}
getWishWordList|V|{DailyMessageList:[{MemberWorshipId:i WishCourtWorshipId:i Title:s WishStr:s Descn:s BackGroundId:i WorshipImg:s ThumbImg:s WorshipSetting:s WorshipStatus:b WorshipDay:s WorshipDayStr:s AddTime:s}] MemberWorship:{MemberWorshipId:i WishCourtWorshipId:i Title:s WishStr:s Descn:s BackGroundId:i WorshipImg:s ThumbImg:s WorshipSetting:s WorshipStatus:b WorshipDay:s WorshipDayStr:s AddTime:s}}
getYearLuck|V|{Result:{ScoreList:[{Name:s Score:i}] CarCycle:[{Cycle:s IsCurrent:i}] CarInfoList:[{Car:i CarName:s CarText:s Swing:i SwingName:s SwingScore:s SwingText:s SwingText2:s Road:i LeftRoad:i RightRoad:i RoadRatio:i RoadName:s RoadText:s Score:i ScoreText:s DaYunXingShen1Name:s DaYunXingShen1Text:s DaYunXingShen2Name:s DaYunXingShen2Text:s DaYunLiuNian:[[s]] LiuNianYear:i LiuNianName:s LiuNianBegin:i LiuNianEnd:i IsYeXing:b YeXing:i YeXingText:s ChongHeName:s ChongHeText:s IsLuXian:b LuXianText:s ZhengShen:i ZhengShenName:s ZhengShenText:s IsJingChe:b JingCheText:s IsFengNiu:b FengNiuText:s IsSangShen:b SangShenText:s IsTaoHua:b TaoHuaText:s IsTianYiGuiRen:b TianYiGuiRenText:s ZhanXing:i ZhanXingName:s ZhanXingText:s HeXing:i HeXingName:s HeXingText:s IsYunSheng:b YunShengText:s IsYunLuo:b YunLuoText:s IsXingXing:b XingXingText:s IsFanTaiSui:b FanTaiSuiText:s IsWenChang:b WenChangText:s IsYiMa:b YiMaText:s IsTianDe:b TianDeText:s IsYueDe:b YueDeText:s IsJieSha:b JieShaText:s IsZaiSha:b ZaiShaText:s IsYangRen:b YangRenText:s IsTianLuoDiWang:b TianLuoDiWangText:s IsKongWang:b KongWangText:s IsWangShen:b WangShenText:s IsYunShengXiao:b YunShengXiaoText:s IsYunLuoXiao:b YunLuoXiaoText:s IsQingLong:b QingLongText:s IsBaiHu:b BaiHuText:s IsHaiXing:b HaiXingText:s PayNo:s CarId:i CurrentYear:s ShengXiao:s ShowFanTaiSuiProduct:b UserPractice:i IsUpgrade:b InLuck:i HadTenOrder:b ShowGiveMonthLucky:b Popup:b ActivityId:i}]} Package:s}
getYiWenPrePay2022|O|NonceStr PrepayId Sign TimeStamp
hideMatchingExpert|Y|OrderCount ReturnMsg Status UnReadCount
lampContinue|O|Credit EndTime Id
lampFinish|O|result
lampHistoryByMemberId|O|EndTime Id ImgUrl LampId LampName List RecoredCount StartTime UMengKeyForYiqi Wish WishForUser WishUserName WishUserSex
lampSetPosition|O|
lampTurnOff|O|
make88Order|Y|ReturnMsg Status
make88OrderV2|Y|ReturnMsg Status
makeChatOrderV2|Y|ReturnMsg Status UserToken
makeFastTest|Y|ReturnMsg Status
makeFastTestV2|Y|ReturnMsg Status
makePhoneOrderV2_1|Y|ReturnMsg Status
makeSchoolComment|Y|ReturnMsg Status
makeSchoolOrder|Y|ReturnMsg Status
memberPasswordUpdateByDevice|O|
memberRelationshipAdd|O|Id
memberRelationshipDelete|O|
memberRelationshipDetailAdd|O|
memberRelationshipDetaildelete|O|
memberRelationshipEdit|O|
memberRelationshipUpdateGuiren|O|
overTalking|Y|ReturnMsg Status
qiuGuaOrderList|O|
receiveGiveAdOfferings|V|
remiderExpert|O|
save88OrderDetail|Y|Status
save88OrderDetailV2|Y|Status
saveChatOrderDetailsV2|Y|Status
saveMakeFastDetail|Y|Status
saveMakeFastDetailV2|Y|Status
savePhoneOrderDetailsExtend|Y|Status
setWishTop|V|
trigramSave|O|Id
updateCommentReplyRead|Y|Status
updateOrderReadV2|Y|Status
updateSubFollowRead|Y|Status
useTribute|V|{OfferingsResultList:[[{OfferingsId:s OfferingsName:s Title:s Effect:s Descn:s ThumbImg:s FreeStatus:b OfferingsQuantity:i Price:i MemberServiceStatus:b Quantity:i EffectStr:s}]]}
votiveWish|V|
            """};
}
