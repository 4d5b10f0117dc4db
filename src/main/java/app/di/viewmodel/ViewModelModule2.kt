package app.di.viewmodel

import com.norretia.video.laikan.vm.FeedbackViewModel
import com.norretia.video.laikan.vm.MainViewModel
import com.norretia.video.laikan.vm.MakeMoneyViewModel
import com.norretia.video.laikan.vm.MineViewModel
import com.norretia.video.laikan.vm.SplashViewModel
import com.norretia.video.laikan.vm.WithDrawListViewModel

import u9f15u7229u7c3e.u9b1au9b1au9dd9u8c9cu7c72.u7cf4u8836u7ac8u98b1u7675u7c72u9f15u7675u7c3e.u7c72u8836u9c45u77e1.u7c72u8836u9c45u77e1_2
import u9f15u7229u7c3e.u9b1au9b1au9dd9u8c9cu7c72.u7cf4u8836u7ac8u98b1u7675u7c72u9f15u7675u7c3e.u7c72u8836u9c45u77e1.u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98_2
import u9f15u7229u7c3e.u9b1au9b1au9dd9u8c9cu7c72.u7cf4u8836u7ac8u98b1u7675u7c72u9f15u7675u7c3e.u7c72u8836u9c45u77e1.u9b1au9b1au9dd9u8c9cu7c72
import u9f15u7229u7c3e.u9b1au9b1au9dd9u8c9cu7c72.u7cf4u8836u7ac8u98b1u7675u7c72u9f15u7675u7c3e.u9b1au98b1.u8836u9c45u9f15
import u9f15u7229u7c3e.u9b1au9b1au9dd9u8c9cu7c72.u9b1au9b1au9dd9u8c9cu7c72.u8836u9c45u9f15.u7cf4u8836u7ac8u98b1u7675u7c72u9f15u7675u7c3e.蠶鱅鼕

// Registers each view model as a factory definition on the module and marks it as a view model.
val ViewModelModule2: u8836u9c45u9f15.() -> Unit = {
    val feedbackDefinition = u9b1au9b1au9dd9u8c9cu7c72<FeedbackViewModel>(null, null, FeedbackViewModel::class)
    feedbackDefinition.貜鬚鷙 { FeedbackViewModel() }
    feedbackDefinition.鷙蠶龘籲龘矡鼕齇(u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98_2.Factory)
    this.蠶鱅鼕(feedbackDefinition, u7c72u8836u9c45u77e1_2(false, false))
    蠶鱅鼕(feedbackDefinition)

    val splashDefinition = u9b1au9b1au9dd9u8c9cu7c72<SplashViewModel>(null, null, SplashViewModel::class)
    splashDefinition.貜鬚鷙 { SplashViewModel() }
    splashDefinition.鷙蠶龘籲龘矡鼕齇(u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98_2.Factory)
    this.蠶鱅鼕(splashDefinition, u7c72u8836u9c45u77e1_2(false, false))
    蠶鱅鼕(splashDefinition)

    val mineDefinition = u9b1au9b1au9dd9u8c9cu7c72<MineViewModel>(null, null, MineViewModel::class)
    mineDefinition.貜鬚鷙 { MineViewModel() }
    mineDefinition.鷙蠶龘籲龘矡鼕齇(u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98_2.Factory)
    this.蠶鱅鼕(mineDefinition, u7c72u8836u9c45u77e1_2(false, false))
    蠶鱅鼕(mineDefinition)

    val makeMoneyDefinition = u9b1au9b1au9dd9u8c9cu7c72<MakeMoneyViewModel>(null, null, MakeMoneyViewModel::class)
    makeMoneyDefinition.貜鬚鷙 { MakeMoneyViewModel() }
    makeMoneyDefinition.鷙蠶龘籲龘矡鼕齇(u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98_2.Factory)
    this.蠶鱅鼕(makeMoneyDefinition, u7c72u8836u9c45u77e1_2(false, false))
    蠶鱅鼕(makeMoneyDefinition)

    val withDrawListDefinition = u9b1au9b1au9dd9u8c9cu7c72<WithDrawListViewModel>(null, null, WithDrawListViewModel::class)
    withDrawListDefinition.貜鬚鷙 { WithDrawListViewModel() }
    withDrawListDefinition.鷙蠶龘籲龘矡鼕齇(u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98_2.Factory)
    this.蠶鱅鼕(withDrawListDefinition, u7c72u8836u9c45u77e1_2(false, false))
    蠶鱅鼕(withDrawListDefinition)

    val mainDefinition = u9b1au9b1au9dd9u8c9cu7c72<MainViewModel>(null, null, MainViewModel::class)
    mainDefinition.貜鬚鷙 { MainViewModel() }
    mainDefinition.鷙蠶龘籲龘矡鼕齇(u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98_2.Factory)
    this.蠶鱅鼕(mainDefinition, u7c72u8836u9c45u77e1_2(false, false))
    蠶鱅鼕(mainDefinition)
}
