// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (named game.RewardListener here).
package game;

public interface RewardListener {
    void onUserEarnedReward(rewards.EarnedReward reward);
}
