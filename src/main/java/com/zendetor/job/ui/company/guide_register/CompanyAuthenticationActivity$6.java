package com.zendetor.job.ui.company.guide_register;
